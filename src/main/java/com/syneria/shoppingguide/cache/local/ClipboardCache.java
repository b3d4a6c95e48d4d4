/*
 * Remembers one clipboard text in a private preferences file so that new clipboard text can be
 * compared against it. save is an alias of saveText, and clearSavedText removes the key so that
 * getSavedText falls back to an empty string.
 */
package com.syneria.shoppingguide.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 已处理过的剪切板文字（SharedPreferences），相同的文字不再弹口令框
 */
public class ClipboardCache {

    private static final String KEY = "clipboard_text";

    private static SharedPreferences prefs() {
        return GuideApplication.getContext().getSharedPreferences("clipboard_cache", Context.MODE_PRIVATE);
    }

    public static String getSavedText() {
        return prefs().getString(KEY, "");
    }

    public static void saveText(String text) {
        // apply writes to disk in the background, but a read in the same process right afterwards
        // already sees the new value.
        prefs().edit().putString(KEY, text).apply();
    }

    public static void save(String text) {
        saveText(text);
    }

    public static void clearSavedText() {
        prefs().edit().remove(KEY).apply();
    }
}
