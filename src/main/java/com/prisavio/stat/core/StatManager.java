/*
 * Static entry point for the statistics library. init must run first, because it stores the
 * context that every later StatFacade.getInstance call uses and sets up storage through the
 * provider. start begins a session and uploads pending logs, and stop saves the session.
 * recordEvent queues event storage on a dedicated handler thread so callers don't wait on it.
 */
package com.prisavio.stat.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.prisavio.stat.config.DebugConfig;
import com.prisavio.stat.config.UrlConfig;
import com.prisavio.stat.db.helper.StatDataConstructBI;
import com.prisavio.stat.util.Logger;

import java.util.Properties;

/**
 * @explain 打点类
 */
public final class StatManager {

    /**
     * 保存上下文对象
     */
    private static Context context;

    /**
     * Backed by the TuiStat HandlerThread started in the static block, so posted events are stored
     * one at a time in posting order.
     */
    private static Handler handler;

    static {
        HandlerThread sHandlerThread = new HandlerThread("TuiStat");
        sHandlerThread.start();
        handler = new Handler(sHandlerThread.getLooper());
    }

    protected static UploadPolicy uploadPolicy;

    /**
     * enum to indicate when to send log
     */
    public enum UploadPolicy {
        UPLOAD_POLICY_WHILE_INITIALIZE,
        UPLOAD_POLICY_WHILE_DESTROY
    }

    // 进入app时打点
    public static void recordAppStart() {
        Logger.debug("recordAppStart");
        StatFacade.getInstance(context).upload();
    }


    public static void recordEvent(final Context context, final String eventId,
                                   final String eventName, final Properties properties) {
        // This Thread is never started and serves only as a Runnable, so run executes on the
        // handler thread. StatManager.context, not the caller's context, picks the facade
        // instance.
        Thread eventThread = new Thread(new Runnable() {
            @Override
            public void run() {
                StatFacade.getInstance(StatManager.context).recordEvent(context, eventId,
                        eventName, properties);
            }
        });
        handler.post(eventThread);
    }

    public static void init(Context context,String appId,boolean logOn,boolean storeLogOn) {
        StatManager.context = context;
        StatDataConstructBI.APP_ID = appId;
        DebugConfig.enabled = logOn;
        Logger.fileLogEnabled = storeLogOn;
        // 初始化统计相关东西
        StatFacade.getInstance(StatManager.context).init();
    }


    /**
     * A null policy resets to UPLOAD_POLICY_WHILE_INITIALIZE and ignores uploadUrl. Otherwise a
     * non-empty uploadUrl replaces UrlConfig.uploadUrl, which senders copy when first created, so
     * call this before the first upload.
     */
    public static void setUploadPolicy(StatManager.UploadPolicy uploadPolicy,String uploadUrl) {
        if (uploadPolicy == null) {
            StatManager.uploadPolicy = StatManager.UploadPolicy.UPLOAD_POLICY_WHILE_INITIALIZE;
        } else {
            StatManager.uploadPolicy = uploadPolicy;
            if(uploadUrl != null && !uploadUrl.equals("")){
                UrlConfig.uploadUrl = uploadUrl;
            }
        }
    }

    // 进入首页时打点：开始记录本次使用时长，并上传本地保存的日志
    public static void start() {
        StatDataConstructBI.initAppAction();
        recordAppStart();
    }

    // 离开首页时打点：保存本次使用时长
    public static void stop() {
        StatDataConstructBI.storeAppAction();
        recordAppEnd();
    }

    // 退出app时打点
    public static void recordAppEnd() {
        Logger.debug("recordAppEnd");
        StatFacade.getInstance(context).onAppEnd();
    }
}
