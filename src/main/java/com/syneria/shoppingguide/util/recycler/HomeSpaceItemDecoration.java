/*
 * A SpaceItemDecoration with type 0, so the offsets follow the list's layout manager: full-span
 * items get none, and grid cells get spaceDp.
 */
package com.syneria.shoppingguide.util.recycler;

import android.content.Context;

/**
 * 首页精选两列网格的间距（模块为通栏，不加间距）
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 0, spaceDp);
    }
}
