/*
 * Inserts, rewrites and deletes rows of the stat log table through the shared DataAccess helper.
 * Each method opens the writable database on demand, and those that return anything pass the
 * SQLite result straight through.
 */
package com.prisavio.stat.db.database;

import android.content.ContentValues;
import android.content.Context;

import com.prisavio.stat.db.TStatLog;

/**
 * 写入、更新、删除统计日志
 */
public class WriteDataBaseAccess {

    private static WriteDataBaseAccess instance;
    private final DataAccess dataAccess;

    private WriteDataBaseAccess(Context context) {
        dataAccess = DataAccess.shareInstance(context);
    }

    public static synchronized WriteDataBaseAccess shareInstance(Context context) {
        if (instance == null) {
            instance = new WriteDataBaseAccess(context);
        }
        return instance;
    }

    public void deleteAllStatLog() {
        dataAccess.getWritableDatabase().delete(DataAccess.TABLE, null, null);
    }

    /**
     * 删除已上传的日志（id 不大于 maxId）
     */
    public void deleteLatestStatLog(long maxId) {
        // maxId is bound as a string, and SQLite compares it numerically against the INTEGER id
        // column, so maxId 7 deletes ids 1 to 7 and keeps 8 onward.
        dataAccess.getWritableDatabase().delete(DataAccess.TABLE, DataAccess.ID + " <= ?",
                new String[]{String.valueOf(maxId)});
    }

    public long insertData(TStatLog statLog) {
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return dataAccess.getWritableDatabase().insert(DataAccess.TABLE, null, values(statLog));
    }

    /**
     * @return 更新的行数，0 表示该行已不存在
     */
    public long updateData(long id, TStatLog statLog) {
        // Matches on both id and type, so a row whose stored type differs from statLog's type is
        // left unchanged and the call returns 0.
        return dataAccess.getWritableDatabase().update(DataAccess.TABLE, values(statLog),
                DataAccess.ID + " = ? AND " + DataAccess.TYPE + " = ?",
                new String[]{String.valueOf(id), statLog.getTableName()});
    }

    /**
     * Leaves the id column out, so an insert gets an auto-assigned id and an update never changes
     * the key.
     */
    private static ContentValues values(TStatLog statLog) {
        ContentValues values = new ContentValues();
        values.put(DataAccess.DATA, statLog.getStatLogData());
        values.put(DataAccess.TYPE, statLog.getTableName());
        return values;
    }
}
