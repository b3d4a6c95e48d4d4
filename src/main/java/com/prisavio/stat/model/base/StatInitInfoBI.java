/*
 * Plain holder for three protocol values. Each field shares its name and type with a field of
 * StatLogCustomKv, so values copy across one to one.
 */
package com.prisavio.stat.model.base;

/**
 * 协议信息
 */
public class StatInitInfoBI {

    private int v;
    private String tid;
    private String ds;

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
}
