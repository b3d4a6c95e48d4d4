/*
 * Stores analytics log records in a local database, reads them back for upload, and can also
 * upload a single record at once without storing it. Every method uses the static mContext, so
 * init must run first. Each stored row is tagged with a category string: "AppPageAction",
 * "AppEvent" or "AppException". getStatLogList records the largest row id it read, and
 * deleteLatestData later passes that id to the database. Input with empty text is rejected with a
 * NullPointerException before anything is written.
 */
package com.prisavio.stat.db.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.prisavio.stat.core.DataUploadManager;
import com.prisavio.stat.task.TaskExecutor;
import com.prisavio.stat.db.LoadStatLog;
import com.prisavio.stat.db.TStatLog;
import com.prisavio.stat.db.database.DataAccess;
import com.prisavio.stat.db.database.ReadDataBaseAccess;
import com.prisavio.stat.db.database.WriteDataBaseAccess;
import com.prisavio.stat.util.JsonUtils;
import com.prisavio.stat.util.Logger;
import com.prisavio.stat.model.StatLogList;

import java.util.ArrayList;
import java.util.List;

public class StatAgentBI {
    /**
     * Set only by init; every database and upload call passes it on.
     */
    private static Context mContext;
    private static TStatLog statLog;
    /**
     * Largest row id returned by the last getStatLogList; it stays 0 until that method runs.
     */
    private static long maxId;
    private static LoadStatLog loadStatLog;

    /**
     * 创建数据库
     */
    public static void init(Context context) {
        mContext = context;
        // Table creation happens here, so any store, read or delete before init has no tables to
        // work with.
        DataAccess.shareInstance(context).createAllTables();
    }
    /**
     * 立即发送
     */
    public static void sendNow(final Object log) {
        // Serialization and upload run on TaskExecutor, not on the caller's thread; the record is
        // wrapped in a StatLogList that holds just this one entry.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StatLogList logList = new StatLogList();
                List<Object> logs = new ArrayList<Object>();
                logs.add(log);
                logList.setLogList(logs);
                Logger.debug("StatAgentBI---sendNow--statLogList->" + logList.toString());
                if(logList.getLogList().size() > 0) {
                    String reportJsonString = JsonUtils.toJsonString(logList);
                    DataUploadManager.getInstance(mContext).upload(reportJsonString);
                    Logger.debug("StatAgentBI---sendNow--reportJsonString->" + reportJsonString);
                }
            }
        });
    }

    /**
     * 删除数据库信息
     */
    public static void deleteData() {
        WriteDataBaseAccess.shareInstance(mContext).deleteAllStatLog();
    }

    /**
     * 获取本地数据库中的日志记录，并记录最大id
     *
     * @return 日志记录List
     */
    public static StatLogList getStatLogList() {
        StatLogList statLogList = new StatLogList();
        List<Object> logList = new ArrayList<Object>();
        // loadAll returns the stored rows and their largest id together, so the list and maxId
        // come from the same read.
        loadStatLog = ReadDataBaseAccess.shareInstance(mContext).loadAll();
        List<TStatLog> statLogs = loadStatLog.getStatLogs();
        maxId = loadStatLog.getMaxId();
        for (int i = 0; i < statLogs.size(); i++) {
            // Rows whose stored text does not parse (parseObject gives null) are skipped, so 5
            // rows with 1 unparsable give a list of 4, while maxId still reflects all 5.
            JSONObject jsonObject = JsonUtils.parseObject(statLogs.get(i).getStatLogData(), JSONObject.class);
            if (jsonObject != null) {
                logList.add(jsonObject);
            }
        }
        statLogList.setLogList(logList);
        return statLogList;
    }

    /**
     * 删除最新数据（按最大id删除）
     */
    public static void deleteLatestData() {
        // Passes the maxId saved by the most recent getStatLogList; without that earlier call the
        // value is 0 or left over from an older read.
        WriteDataBaseAccess.shareInstance(mContext).deleteLatestStatLog(maxId);
    }

    /**
     * 插入新数据
     */
    public static long storeData(String log, String tableName) {
        // The tableName string is saved with the row as its category; StatDataConstructBI keeps
        // the returned value as the row id for later updates.
        statLog = new TStatLog(null, log, tableName);
        return WriteDataBaseAccess.shareInstance(mContext).insertData(statLog);
    }

    public static long storeAppActionLog(Object object) {
        // The object is serialized and then stored through storeTimingLog, so it gets the
        // "AppPageAction" category and the same empty-text check.
        return storeTimingLog(JsonUtils.toJsonString(object));
    }

    /**
     * 按id更新数据
     */
    public static long updateAppActionLog(long id, Object object) {
        // Because toJsonString returns a String, this call goes to the String overload and not
        // back into this method.
        return updateAppActionLog(id, JsonUtils.toJsonString(object));
    }

    /**
     * 插入页面时长信息
     */
    public static long storeTimingLog(String timingLog) {
        // Null or empty text throws instead of inserting; storeEventLog, storeException and the
        // String updateAppActionLog make the same check.
        if (TextUtils.isEmpty(timingLog)) {
            throw new NullPointerException("pageLog is null");
        }
        return storeData(timingLog, "AppPageAction");
    }

    /**
     * 插入action信息
     */
    public static void storeEventLog(String actionLog) {
        if (TextUtils.isEmpty(actionLog)) {
            throw new NullPointerException("eventLog is null");
        }
        storeData(actionLog, "AppEvent");
    }

    /**
     * 插入异常信息
     */
    public static void storeException(String exceptionLog) {
        if (TextUtils.isEmpty(exceptionLog)) {
            throw new NullPointerException("exceptionLog is null");
        }
        storeData(exceptionLog, "AppException");
    }

    /**
     * 更新数据
     */
    public static long updateData(long id, String log, String tableName) {
        // Replaces the row with the given id with a new TStatLog; storeAppAction treats a returned
        // 0 as "nothing updated".
        statLog = new TStatLog(null, log, tableName);
        return WriteDataBaseAccess.shareInstance(mContext).updateData(id, statLog);
    }

    public static long updateAppActionLog(long id, String appActionLog) {
        if (TextUtils.isEmpty(appActionLog)) {
            throw new NullPointerException("appActionLog is null");
        }
        // Uses the same "AppPageAction" category as storeTimingLog, so an updated row keeps its
        // original tag.
        return updateData(id, appActionLog, "AppPageAction");
    }
}
