/*
 * Sets per-item spacing for the category lists: mode 0 leaves only a one-pixel gap below each row,
 * and any other mode puts equal padding on all four sides of every item.
 */
package com.syneria.shoppingguide.page.index.category.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneria.shoppingguide.util.common.DensityUtil;

/**
 * 分类列表间距：0 一级分类（条目间 1px 分隔），1 二级分类网格（四周 5dp）
 */
public class CategoryIndexDecoration extends RecyclerView.ItemDecoration {

    private final int mode;

    public CategoryIndexDecoration(int mode) {
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than 0, not only 1, takes the padded branch.
        if (mode == 0) {
            outRect.set(0, 0, 0, 1);
        } else {
            int space = DensityUtil.dp2px(5);
            outRect.set(space, space, space, space);
        }
    }
}
