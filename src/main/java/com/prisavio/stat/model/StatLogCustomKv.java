/*
 * Flat bean for one log entry, combining event fields with every field of StatInitInfoBI,
 * StatAppInfoBI and StatDeviceInfoBI plus t and kv. The shared fields match those three classes by
 * name and type, so values can be copied across field by field. Every field is a plain property
 * with its own getter and setter; none is derived or checked. Object fields stay null and numeric
 * fields stay 0 until set.
 */
package com.prisavio.stat.model;

import java.util.Properties;

/**
 * 一条统计日志
 */
public class StatLogCustomKv {

    /**
     * eventType and eventName are free strings that are stored as given; nothing here checks them.
     */
    private String eventType;
    private String eventName;
    /**
     * v, tid and ds share their names and types with the fields of StatInitInfoBI.
     */
    private int v;
    private String tid;
    private String ds;
    /**
     * appId, appName and appVersion share their names and types with the fields of StatAppInfoBI.
     */
    private String appId;
    private String appName;
    private String appVersion;
    /**
     * cid, device, sysVersion, px and ip share their names and types with the fields of
     * StatDeviceInfoBI.
     */
    private String cid;
    private String device;
    private String sysVersion;
    private String px;
    private String ip;
    private long t;
    private Properties kv;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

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

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public Properties getKv() {
        return kv;
    }

    public void setKv(Properties kv) {
        this.kv = kv;
    }
}
