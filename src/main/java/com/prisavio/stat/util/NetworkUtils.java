/*
 * Reports whether the active network is available.
 */
package com.prisavio.stat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetworkUtils {
    public static int CODE_ONE = 1;
    public static int CODE_TWO = 2;
    public static int CODE_THREE = 3;
    public static int CODE_FOUR = 4;
    private static int TIMEOUT_MS = 3000;

    /**
     * 是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // The application context is used; the result is false when the connectivity service is
        // missing or there is no active network, and it checks availability, not connection.
        ConnectivityManager cm = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        }
    }
}
