/*
 * Holds process-wide flags and rewrites server URLs. debug and isDebug both start false, and
 * isDebug and HTTP_LOG_LEVEL are copied from debug once, when the class loads. Changing debug
 * later therefore changes neither of them.
 */
package com.syneria.shoppingguide.config;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 应用配置：发布版本 / 测试版本
 */
public class AppConfig {

    public static boolean debug = false;

    public static boolean isDebug = debug;

    public static HttpLoggingInterceptor.Level HTTP_LOG_LEVEL =
            debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

    public static boolean showNotificationSetting = true;

    /**
     * 系统属性 guide.server（如 http://127.0.0.1:8808/）设置时，所有服务器地址都指向本机的替身服务器；未设置时使用原地址
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("guide.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }
}
