/*
 * Adds nothing beyond RecyclerView and only gives the indicator its own type.
 */
package com.syneria.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/*
* 以 RecyclerView 实现的指示器(底部 tab / 场次), 条目与选中状态由适配器的数据决定 */
public class RecyclerIndicatorView extends RecyclerView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
