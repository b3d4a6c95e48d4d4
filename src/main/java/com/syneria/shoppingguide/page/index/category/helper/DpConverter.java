/*
 * Static pass-through that turns a dp value into pixels through the shared density helper.
 */
package com.syneria.shoppingguide.page.index.category.helper;

import com.syneria.shoppingguide.util.common.DensityUtil;

public class DpConverter {

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
