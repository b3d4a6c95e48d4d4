/*
 * Holds one batch of log rows read from the local table together with the largest id among them,
 * so the caller can later delete exactly that batch by id.
 */
package com.prisavio.stat.db;

import java.util.List;

/**
 * 一次读出的全部日志及其中最大的id
 */
public class LoadStatLog {

    private List<TStatLog> statLogs;
    private long maxId;

    public LoadStatLog(List<TStatLog> statLogs, long maxId) {
        this.statLogs = statLogs;
        this.maxId = maxId;
    }

    public List<TStatLog> getStatLogs() {
        return statLogs;
    }

    public long getMaxId() {
        return maxId;
    }
}
