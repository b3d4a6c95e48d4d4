/*
 * Stores ad close records in a private preferences file: two longs for the poster's close and end
 * times, and one close counter per ad type. The setters overwrite their value, while recordClose
 * adds to its counter.
 */
package com.syneria.shoppingguide.config.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 广告关闭记录（SharedPreferences）：首页海报的关闭时间、再次显示时间（秒），弹窗广告的关闭次数
 */
public class AdClickStat {

    private static SharedPreferences prefs() {
        return GuideApplication.getContext().getSharedPreferences("ad_click_stat", Context.MODE_PRIVATE);
    }

    public static long getCloseTime() {
        return prefs().getLong("close_time", 0L);
    }

    public static void setCloseTime(long time) {
        prefs().edit().putLong("close_time", time).apply();
    }

    public static long getEndTime() {
        return prefs().getLong("end_time", 0L);
    }

    public static void setEndTime(long time) {
        prefs().edit().putLong("end_time", time).apply();
    }

    /**
     * 某类广告被关闭一次
     */
    public static void recordClose(int type) {
        String key = "close_count_" + type;
        // Reads the current count and writes it back plus one; for example, the first close of
        // type 3 stores 1 under close_count_3.
        prefs().edit().putInt(key, prefs().getInt(key, 0) + 1).apply();
    }
}
