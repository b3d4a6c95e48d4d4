/*
 * Implements the provider by storing events through StatDataConstructBI and uploading the logs
 * read from StatAgentBI through FormUploadManager; onAppEnd does nothing.
 */
package com.prisavio.stat.core;

import android.content.Context;

import com.prisavio.stat.db.helper.StatAgentBI;
import com.prisavio.stat.db.helper.StatDataConstructBI;
import com.prisavio.stat.util.JsonUtils;
import com.prisavio.stat.util.Logger;
import com.prisavio.stat.task.TaskExecutor;
import com.prisavio.stat.model.StatLogList;

import java.util.Properties;

/**
 * @explain 具体的统计任务提供者
 *
 */
public class StatProviderImpl implements StatProvider {

    private Context context;

    public StatProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        StatDataConstructBI.initStat(context);
        StatAgentBI.init(context);
    }

    @Override
    public void recordEvent(Context context, String eventId, String eventName, Properties properties) {
        // The event id and name are set here first, because storeEventCustomBI is then given only
        // the properties.
        StatDataConstructBI.initEventCustomBI(eventId, eventName);
        StatDataConstructBI.storeEventCustomBI(properties);
    }

    @Override
    public void upload() {
        uploadLogs();
    }


    @Override
    public void onAppEnd() {
    }


    /**
     * Runs on TaskExecutor and reads the pending log list. Only a non-empty list is serialised to
     * JSON and handed to FormUploadManager. The rows are deleted later, and only when the upload
     * reports success.
     */
    public void uploadLogs() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 取出待上传的数据
                StatLogList statLogList = StatAgentBI.getStatLogList();

                Logger.debug("statLogList-->" + statLogList.toString());
                if (statLogList.getLogList().size() > 0) {
                    String logJson = JsonUtils.toJsonString(statLogList);
                    FormUploadManager.getInstance(context).upload(logJson);
                    Logger.debug("statLogList-->" + logJson);
                }
            }
        });
    }
}
