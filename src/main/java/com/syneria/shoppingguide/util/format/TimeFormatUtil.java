/*
 * Puts a time against a start/end window and formats a count of seconds as hours and minutes.
 */
package com.syneria.shoppingguide.util.format;

/**
 * 活动状态与倒计时文字（秒）
 */
public class TimeFormatUtil {

    /**
     * 0 未开始，1 进行中，2 已结束
     */
    public static int getGoodsStatus(long start, long now, long end) {
        if (now < start) {
            return 0;
        }
        // Both bounds are inclusive: now == start and now == end both give 1.
        return now <= end ? 1 : 2;
    }

    public static String formatCountdown(long seconds) {
        long hours = seconds / 3600;
        // Example: 3725 s gives 1小时2分钟. Hours are left out below one hour, and leftover seconds
        // are dropped, so 59 gives 0分钟.
        return (hours > 0 ? hours + "小时" : "") + seconds % 3600 / 60 + "分钟";
    }
}
