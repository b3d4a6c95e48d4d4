/*
 * Time helpers in two units. Formatting and the month and day getters take millisecond timestamps
 * in the device's default time zone. The cycle helpers compare second-based timestamps against a
 * period derived from hours.
 */
package com.syneria.shoppingguide.util.format;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与间隔判断；时间戳除注明毫秒的以外都是服务器时间（秒）
 */
public class DateFormatUtil {

    /**
     * 毫秒时间戳 -> yyyy-MM-dd HH:mm:ss（可按字符串排序）
     */
    public static String formatTime(long millis) {
        // A fresh SimpleDateFormat on each call, so no formatter is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    /**
     * 月（1-12），毫秒时间戳
     */
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0, hence the +1.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    /**
     * 日，毫秒时间戳
     */
    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * 周期（秒）
     */
    public static long hoursToCycle(int hours) {
        // The long literal makes the multiplication 64-bit; e.g. 24 hours gives 86400.
        return hours * 3600L;
    }

    public static long hoursToSeconds(int hours) {
        return hoursToCycle(hours);
    }

    /**
     * 距上次（last）已满一个周期，可再次显示
     */
    public static boolean isOverCycle(long last, long now, long cycle) {
        // Inclusive: exactly one cycle later counts as passed; e.g. last=1000, now=4600,
        // cycle=3600 gives true.
        return now - last >= cycle;
    }

    public static boolean hasCyclePassed(long last, long now, long cycle) {
        return isOverCycle(last, now, cycle);
    }

    public static boolean isAfterDays(long last, long now, int days) {
        // days * 24 is computed as int before hoursToCycle widens it.
        return isOverCycle(last, now, hoursToCycle(days * 24));
    }
}
