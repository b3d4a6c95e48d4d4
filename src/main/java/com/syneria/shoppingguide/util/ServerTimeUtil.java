/*
 * Static state shared by both methods; reads follow server time only after setServerTime has been
 * called with a positive value.
 */
package com.syneria.shoppingguide.util;

import android.os.SystemClock;

/**
 * 服务器时间（秒）：记下服务器返回的时间戳，之后按本机开机时长推算当前服务器时间
 */
public class ServerTimeUtil {

    private static long serverTime;

    private static long elapsedAtSet;

    public static void setServerTime(long time) {
        serverTime = time;
        // elapsedRealtime counts through sleep and ignores changes to the device clock.
        elapsedAtSet = SystemClock.elapsedRealtime();
    }

    /**
     * 当前服务器时间（秒）；尚未取得服务器时间时用本机时间
     */
    public static long getCurrentTime() {
        if (serverTime <= 0) {
            return System.currentTimeMillis() / 1000;
        }
        // Example: set 1000, read 2500 ms later, gives 1002 because the leftover milliseconds are
        // truncated.
        return serverTime + (SystemClock.elapsedRealtime() - elapsedAtSet) / 1000;
    }
}
