/*
 * Reads and writes app settings in one private preferences file. Each accessor goes straight to
 * its own fixed key and supplies a default when the key is absent. Writes use apply, so they
 * return before reaching disk, while later reads in the same process already see them. Some keys
 * are only written here, such as user_token, user_info and update_checked.
 */
package com.syneria.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 应用本地配置（用户信息、首页配置版本、更新提示时间等）
 */
public class AppPrefs {

    /**
     * Fetched on each call; the framework caches one instance per file name, so repeated calls
     * return the same object.
     */
    private static SharedPreferences prefs() {
        return GuideApplication.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Used by the string setters; the boolean, int and long setters each build their own editor.
     */
    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getUserId() {
        // An empty string, not null, means no user id is stored.
        return prefs().getString("user_id", "");
    }

    public static void setUserId(String userId) {
        putString("user_id", userId);
    }

    public static String getUserName() {
        return prefs().getString("user_name", "");
    }

    public static void setUserName(String userName) {
        putString("user_name", userName);
    }

    public static void setUserToken(String userToken) {
        putString("user_token", userToken);
    }

    public static void setUserInfo(String userInfo) {
        putString("user_info", userInfo);
    }

    public static String getSavingMoney() {
        // Defaults to the text 0.00 rather than an empty string, so a missing value still reads as
        // a formatted amount.
        return prefs().getString("saving_money", "0.00");
    }

    public static void setSavingMoney(String savingMoney) {
        putString("saving_money", savingMoney);
    }

    public static String getConfigVersion() {
        return prefs().getString("config_version", "");
    }

    public static void setConfigVersion(String configVersion) {
        putString("config_version", configVersion);
    }

    /**
     * 首次启动的引导页已看过
     */
    public static boolean isGuideShown() {
        return prefs().getBoolean("guide_shown", false);
    }

    public static void setGuideShown(boolean shown) {
        prefs().edit().putBoolean("guide_shown", shown).apply();
    }

    /**
     * 商品详情页样式，0 = 默认
     */
    public static int getGoodsDetailStyle() {
        // Returns 0 when no style has been stored.
        return prefs().getInt("goods_detail_style", 0);
    }

    public static void setUpdateChecked(int checked) {
        prefs().edit().putInt("update_checked", checked).apply();
    }

    public static long getUpdateDialogTime() {
        // Returns 0 when no time has been stored.
        return prefs().getLong("update_dialog_time", 0);
    }

    public static void setUpdateDialogTime(long time) {
        prefs().edit().putLong("update_dialog_time", time).apply();
    }
}
