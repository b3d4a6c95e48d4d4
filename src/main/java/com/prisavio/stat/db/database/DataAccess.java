/*
 * Opens the SQLite file behind the stat log store and creates its one table, which has an
 * auto-increment id, a text payload and a text type column. The read and write access classes both
 * reach the database through the shared instance returned by shareInstance.
 */
package com.prisavio.stat.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计日志数据库
 */
public class DataAccess extends SQLiteOpenHelper {

    static final String TABLE = "stat_log";
    static final String ID = "id";
    static final String DATA = "stat_log_data";
    static final String TYPE = "table_name";

    /**
     * There is one helper per process, and it keeps only the application context, so an Activity
     * passed to shareInstance is not held by it.
     */
    private static DataAccess instance;

    private DataAccess(Context context) {
        super(context, "stat_log.db", null, 1);
    }

    public static synchronized DataAccess shareInstance(Context context) {
        if (instance == null) {
            instance = new DataAccess(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Safe to call repeatedly, because the IF NOT EXISTS clause turns a second run into a no-op.
     */
    public void createAllTables() {
        onCreate(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DATA + " TEXT, " + TYPE + " TEXT)");
    }

    /**
     * Does nothing, so the table shape comes only from onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
