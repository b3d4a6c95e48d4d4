/*
 * A SpaceItemDecoration with type 0; grid or list spacing follows whichever layout manager the
 * list has.
 */
package com.syneria.shoppingguide.util.recycler;

import android.content.Context;

/**
 * 搜索结果列表间距：columns 为 2 时网格，1 时列表
 */
public class SearchNewListSpaceItemDecoration extends SpaceItemDecoration {

    public SearchNewListSpaceItemDecoration(Context context, int columns, int spaceDp) {
        super(context, 0, spaceDp);
    }
}
