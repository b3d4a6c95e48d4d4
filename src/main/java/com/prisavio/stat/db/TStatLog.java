/*
 * Carries one stored log row: its row id, the serialized log text, and the type tag that is
 * written to the table_name column.
 */
package com.prisavio.stat.db;

/**
 * 本地保存的一条待上传日志
 */
public class TStatLog {

    /**
     * Boxed, so it can be null; insert and update never read it, because the table assigns ids
     * itself.
     */
    private Long id;
    private String statLogData;
    private String tableName;

    public TStatLog(Long id, String statLogData, String tableName) {
        this.id = id;
        this.statLogData = statLogData;
        this.tableName = tableName;
    }

    public Long getId() {
        return id;
    }

    public String getStatLogData() {
        return statLogData;
    }

    public String getTableName() {
        return tableName;
    }
}
