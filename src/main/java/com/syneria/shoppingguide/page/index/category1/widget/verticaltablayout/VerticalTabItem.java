/*
 * Abstract tab type that the vertical tab bar casts its children to; it adds nothing beyond its
 * base view.
 */
package com.syneria.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;

import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.VerticalTabItemView;

/**
 * VerticalTabLayout 中的 tab 视图（可选中）
 */
public abstract class VerticalTabItem extends VerticalTabItemView {
    public VerticalTabItem(Context context) {
        super(context);
    }
}
