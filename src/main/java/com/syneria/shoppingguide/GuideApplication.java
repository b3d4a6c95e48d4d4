/*
 * Sets up process-wide services when the app process starts: MultiDex support, a static
 * application context, the widget helper, video player thumbnail scaling, and the stat SDK with
 * its upload policy. onCreate runs these steps in a fixed order. Every step after the context is
 * stored reads AppConfig.debug, which picks between debug settings and release settings.
 */
package com.syneria.shoppingguide;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import com.syneria.shoppingguide.config.AppConfig;
import com.syneria.shoppingguide.ui.widget.helper.WidgetHelper;
import com.syneria.shoppingguide.util.common.NetworkUtil;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;
import com.prisavio.stat.config.UrlConfig;
import com.prisavio.stat.core.StatManager;
import com.xckj.video.JCVideoPlayer;

import org.litepal.LitePalApplication;

public final class GuideApplication extends LitePalApplication {

    /**
     * Static and set once in onCreate, so getAppContext and getContext return null until onCreate
     * has run.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }
    /**
     * Debug mode uses the debug key and channel, turns on SDK logging and the Java and native
     * crash reporters. Release mode uses the release key and channel and registers activity
     * lifecycle callbacks instead.
     */
    private void initStatisticsByMode(boolean debug) {
        if (debug) {
            StatConfig.setAppKey(appContext, "YOUR_DEBUG_APP_KEY");
            StatConfig.setInstallChannel(appContext, "devo");
            StatConfig.setDebugEnable(true);
            StatCrashReporter.getStatCrashReporter(this).setJavaCrashHandlerStatus(true);
            StatCrashReporter.getStatCrashReporter(this).setJniNativeCrashStatus(true);
        } else {
            StatConfig.setAppKey(appContext, "YOUR_RELEASE_APP_KEY");
            StatConfig.setInstallChannel(appContext, "play");
            StatConfig.setDebugEnable(false);
            StatService.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * 初始化统计SDK协议
     */
    private void initUploadPolicy(boolean debug) {
        // The debug flag is passed twice because StatManager.init takes it for two separate
        // parameters.
        StatManager.init(this,
                NetworkUtil.getChannel(), debug, debug);
        // 非调试模式使用正式上传地址
        if (!debug) {
            // This overwrites a shared static field, so every later reader of UrlConfig.uploadUrl
            // sees the production address. In debug mode the field keeps whatever value it already
            // holds.
            UrlConfig.uploadUrl = UrlConfig.productionUrl;
        }
        // Runs after the URL switch above, so the upload policy is given the URL that was chosen,
        // wrapped by AppConfig.serverUrl.
        StatManager.setUploadPolicy(StatManager.UploadPolicy.UPLOAD_POLICY_WHILE_INITIALIZE,
                AppConfig.serverUrl(UrlConfig.uploadUrl));
    }

    /**
     * 初始化视频播放
     */
    private void initVideoPlayer() {
        JCVideoPlayer.setThumbImageViewScalType(ImageView.ScaleType.FIT_XY);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // once startup code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigns the static field through an instance reference. WidgetHelper on the next line
        // depends on it already being set.
        this.appContext = this;


        WidgetHelper.getInstance().init(appContext);


        //区分当前是 发布版本 还是 测试版本
        boolean testMode = AppConfig.debug;

        /*
         * 初始化JCVideoPlayer
         */
        initVideoPlayer();


        /*
         * 初始化统计协议
         */
        initStatisticsByMode(testMode);


        /*
         * 初始化统计上传策略
         */
        initUploadPolicy(testMode);
    }

}
