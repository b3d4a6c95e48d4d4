/*
 * Caches the display width and height in pixels. A value of 0 means not yet read, so the value is
 * re-queried until a nonzero one is found. Once set, it is never read again, even if the screen
 * size changes later.
 */
package com.syneria.shoppingguide.page.index.category2.dimen;

import com.syneria.shoppingguide.GuideApplication;

public class ScreenSize {

    private static int widthCache = 0 ;
    public static int getScreenWidth() {
        if ( widthCache == 0 ) {
            widthCache = GuideApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        }
        return widthCache;
    }

    private static int heightCache = 0 ;
    public static int getScreenHeight() {
        if ( heightCache == 0 ) {
            heightCache = GuideApplication.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        return heightCache ;
    }

}
