/*
 * Process-wide singleton that StatProviderImpl uses to send the stored logs. upload forwards a
 * non-empty JSON string to its one FormPostSender when the network is available, and the manager
 * receives that sender's callbacks. A success callback removes the uploaded data through
 * StatAgentBI on TaskExecutor, while a failure only resets the sending flag and leaves the data
 * stored.
 */
package com.prisavio.stat.core;

import android.content.Context;
import android.text.TextUtils;

import com.prisavio.stat.net.StatHttpClient;
import com.prisavio.stat.task.TaskExecutor;
import com.prisavio.stat.db.helper.StatAgentBI;
import com.prisavio.stat.util.JsonUtils;
import com.prisavio.stat.util.Logger;
import com.prisavio.stat.util.NetworkUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * @explain 上传请求管理类
 *
 */
public class FormUploadManager implements UploadCallback {

    private FormPostSender sender;
    private AtomicReference<FormPostSender> senderRef;
    private StatHttpClient httpClient;
    private Boolean sending = false;
    private Context context;
    private static final String tag = FormPostSender.class.getSimpleName();
    private static FormUploadManager instance;

    private FormUploadManager(Context context) {
        this.context = context;
        init();
    }

    /**
     * Only the first caller's context is kept; later arguments are ignored.
     */
    public static synchronized FormUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FormUploadManager(context);
        }
        return instance;
    }


    private void init() {
        httpClient = createHttpClient();
        senderRef = new AtomicReference<FormPostSender>();
        sender = new FormPostSender(context, this);
    }

    /**
     * Deletion runs on TaskExecutor rather than inside the HTTP callback. It relies on
     * FormPostSender calling onSuccess only for replies whose body is not error.
     */
    @Override
    public void onSuccess() {
        sending = false;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 删除已上传的数据
                StatAgentBI.deleteLatestData();
                Logger.debug("send-success---->"+JsonUtils.toJsonString(StatAgentBI.getStatLogList()));
            }
        });
    }

    /**
     * Returns without sending when offline or when logJson is empty, so the data stays stored
     * until a later upload.
     */
    public void upload(String logJson) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (!TextUtils.isEmpty(logJson)) {
            senderRef.set(sender);
            senderRef.getAndSet(sender).sendLogs(logJson);
        }
    }

    @Override
    public void onFailure() {
        sending = false;
    }


    /**
     * Lazily creates the client with timeout 50000; init calls this while the field is still null.
     */
    public StatHttpClient createHttpClient() {
        if (this.httpClient == null) {
            this.httpClient = new StatHttpClient();

            this.httpClient.setTimeout(50000);
        }
        return this.httpClient;

    }
}
