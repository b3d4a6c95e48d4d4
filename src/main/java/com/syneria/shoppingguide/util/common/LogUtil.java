/*
 * Wraps android.util.Log under the single tag ShoppingGuide. debug, log and error write at the d,
 * i and e levels, and each short alias forwards to one of them. Nothing is written unless
 * AppConfig.isDebug is true at the time of the call.
 */
package com.syneria.shoppingguide.util.common;

import android.util.Log;

import com.syneria.shoppingguide.config.AppConfig;

/**
 * 日志：仅测试版本（AppConfig.isDebug）输出到 Logcat
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        if (AppConfig.isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        if (AppConfig.isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void error(String msg) {
        if (AppConfig.isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg) {
        error(msg);
    }
}
