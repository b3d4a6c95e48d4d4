/*
 * Keeps a single wrapper around the private "tui_lib_stat_helper" preferences file. getInstance
 * creates it from the first context it receives and ignores any later context.
 */
package com.prisavio.stat.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 轻量级的存储类
 */
public class PrefsStore {

    private static PrefsStore instance;

    private static SharedPreferences preferences;

    private PrefsStore(Context context) {
        preferences = context.getSharedPreferences("tui_lib_stat_helper",
                Context.MODE_PRIVATE);
    }

    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes synchronously, and locking on the shared preferences object makes
        // concurrent writers take turns.
        synchronized (preferences) {
            preferences.edit().putString(key, value).commit();
        }
    }
}
