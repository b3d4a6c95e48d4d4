/*
 * Holds the screen width and height in pixels, read once when this interface is first initialized.
 */
package com.syneria.shoppingguide.page.index.category2.dimen;

public interface ScreenConstants {

    //获取屏幕的宽度
    int screenWidth = ScreenSize.getScreenWidth();

    //获取屏幕的高度
    int screenHeight = ScreenSize.getScreenHeight();

}
