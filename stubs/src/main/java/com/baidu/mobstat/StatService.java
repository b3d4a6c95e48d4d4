// Stand-in for Baidu mobstat's StatService (com.baidu.mobstat), which the registry does not serve: an analytics
// service is not rebuilt here, so page tracking is accepted and nothing is sent.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static String getTestDeviceId(Context context) {
        return "";
    }

    public static String getAppKey(Context context) {
        return "";
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
