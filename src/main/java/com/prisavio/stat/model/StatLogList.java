/*
 * Wraps the list sent in one upload. Elements are typed Object so that any log class can be mixed
 * in, and toString embeds the list's own toString.
 */
package com.prisavio.stat.model;

import java.util.List;

/**
 * 一次上传的日志列表
 */
public class StatLogList {

    private List<Object> logList;

    public List<Object> getLogList() {
        return logList;
    }

    public void setLogList(List<Object> logList) {
        this.logList = logList;
    }

    @Override
    public String toString() {
        return "StatLogList{logList=" + logList + "}";
    }
}
