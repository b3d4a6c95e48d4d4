/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, looked
 * up through the application context on every call. No active network counts as neither available
 * nor Wi-Fi.
 */
package com.syneria.shoppingguide.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 网络状态
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) GuideApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        // Only the type is checked here, not isConnected, so a Wi-Fi network that is still
        // connecting counts as Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
