/*
 * Forwards dp-to-px conversion and screen-size queries to the category2 dimen helpers. dip2px and
 * dpToPx are aliases of dp2px, and getScreenWidthHeight returns {width, height} in that order.
 */
package com.syneria.shoppingguide.util.common;

import com.syneria.shoppingguide.page.index.category2.dimen.ScreenSize;

/**
 * dp 转 px 与屏幕尺寸（px）
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // The double is narrowed to float before the helper of the same class name converts it.
        return com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil.dpToPx((float) dp);
    }

    public static int dip2px(double dp) {
        return dp2px(dp);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return ScreenSize.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenSize.getScreenHeight();
    }

    public static int[] getScreenWidthHeight() {
        return new int[]{getScreenWidth(), getScreenHeight()};
    }
}
