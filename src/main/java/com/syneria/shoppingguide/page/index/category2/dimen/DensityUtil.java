/*
 * Converts dp to pixels using the display density, which is read once when the class loads.
 */
package com.syneria.shoppingguide.page.index.category2.dimen;

import com.syneria.shoppingguide.GuideApplication;

/**
 * px 与 dp 转换工具类
 */
public class DensityUtil {
    private static float density = GuideApplication.getContext().getResources().getDisplayMetrics().density;

    public static int dpToPx(float dpValue) {
        // Adding 0.5 rounds to the nearest pixel. For example, 5 dp at density 2.75 gives 13.75 +
        // 0.5, which becomes 14.
        return (int) (dpValue * density + 0.5f);
    }

}
