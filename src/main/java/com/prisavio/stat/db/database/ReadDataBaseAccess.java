/*
 * Reads every stored log row in ascending id order and returns the rows together with the highest
 * id seen. That id is the same bound that WriteDataBaseAccess.deleteLatestStatLog takes, so
 * deleting with it removes only the rows read here and keeps any rows inserted after the read.
 */
package com.prisavio.stat.db.database;

import android.content.Context;
import android.database.Cursor;

import com.prisavio.stat.db.LoadStatLog;
import com.prisavio.stat.db.TStatLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取统计日志
 */
public class ReadDataBaseAccess {

    private static ReadDataBaseAccess instance;
    private final DataAccess dataAccess;

    private ReadDataBaseAccess(Context context) {
        dataAccess = DataAccess.shareInstance(context);
    }

    public static synchronized ReadDataBaseAccess shareInstance(Context context) {
        if (instance == null) {
            instance = new ReadDataBaseAccess(context);
        }
        return instance;
    }

    public LoadStatLog loadAll() {
        List<TStatLog> logs = new ArrayList<TStatLog>();
        // Starts at 0, so an empty table yields maxId 0. Deleting ids <= 0 then removes nothing,
        // because AUTOINCREMENT ids start at 1.
        long maxId = 0;
        Cursor cursor = dataAccess.getReadableDatabase().query(DataAccess.TABLE, null, null, null, null, null, DataAccess.ID);
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DataAccess.ID));
                logs.add(new TStatLog(id, cursor.getString(cursor.getColumnIndex(DataAccess.DATA)),
                        cursor.getString(cursor.getColumnIndex(DataAccess.TYPE))));
                // Rows arrive sorted by id, so this ends up equal to the last id read; for
                // example, ids 3, 4, 7 give maxId 7.
                maxId = Math.max(maxId, id);
            }
        } finally {
            // Closed in finally so that an exception while reading does not leave the cursor open.
            cursor.close();
        }
        return new LoadStatLog(logs, maxId);
    }
}
