/*
 * Plain holder for five device strings, each null until set. The fields share their names and
 * types with the device group of StatLogCustomKv, so a copy between the two classes is a direct
 * field-by-field match with no conversion.
 */
package com.prisavio.stat.model.base;

/**
 * 设备信息
 */
public class StatDeviceInfoBI {

    private String cid;
    private String device;
    private String sysVersion;
    private String px;
    private String ip;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
