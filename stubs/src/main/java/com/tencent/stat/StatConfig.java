// Stand-in for Tencent MTA (com.tencent.stat), which the registry does not serve: keeps the settings the app gives it; sends nothing.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    private static String appKey;
    private static String installChannel;
    private static boolean debugEnable;

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }
}
