/*
 * Returns wall-clock epoch milliseconds for timestamps and durations.
 */
package com.prisavio.stat.util;

public class TimeUtils {
    public static long getCurrentTime() {
        // 获取当前时间
        return System.currentTimeMillis();
    }
}
