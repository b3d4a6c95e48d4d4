/*
 * Fades a title bar's background in as the page scrolls, based only on the current offset.
 */
package com.syneria.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/**
 * 随页面滚动渐显标题栏背景
 */
public class ScrollTitleHelper {

    /**
     * 标题栏背景在 120dp 的滚动距离内由透明变为不透明
     */
    public static void updateTitleBar(Context context, int t, int oldt, LinearLayout titleBar) {
        Drawable background = titleBar.getBackground();
        if (background == null) {
            return;
        }
        float range = 120 * context.getResources().getDisplayMetrics().density;
        // The offset is clamped to 0..range and scaled, e.g. at density 2 the range is 240 px and
        // t=120 gives alpha 127.
        int alpha = (int) (Math.min(Math.max(t, 0), range) / range * 255);
        // mutate keeps the alpha change from reaching other views that share the drawable's state.
        background.mutate().setAlpha(alpha);
    }
}
