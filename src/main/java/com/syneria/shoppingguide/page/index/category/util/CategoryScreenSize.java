package com.syneria.shoppingguide.page.index.category.util;

import com.syneria.shoppingguide.page.index.category2.dimen.ScreenConstants;

/**
 * 屏幕尺寸（screenWidth 即 ScreenConstants.screenWidth）
 */
public interface CategoryScreenSize extends ScreenConstants {
}
