/*
 * Gives every item the same bottom gap of spaceDp converted to px, whatever the layout manager,
 * and skips the parent's grid and horizontal rules.
 */
package com.syneria.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 单列商品列表的间距：每行下方留 spaceDp（列表装在通栏的网格里时也生效）
 */
public class NineNewListSpaceItemDecoration extends SpaceItemDecoration {

    public NineNewListSpaceItemDecoration(Context context, int spaceDp, int columns) {
        super(context, 0, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // left, right and top stay 0, because RecyclerView clears outRect before asking each
        // decoration.
        outRect.bottom = space;
    }
}
