/*
 * Sort bar that reuses GoodsListOrderByFilterView with one child view hidden, and adapts the
 * parent's order-tab callback to a simpler listener.
 */
package com.syneria.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dataoke.shoppingguide.app360859.R;

/*
* 商品列表排序栏: GoodsListOrderByFilterView 的排序选项卡, 不带筛选 */
public class GoodsListOrderByView extends GoodsListOrderByFilterView {

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViewById(R.id.qm).setVisibility(GONE);
    }

    public void setOnOrderSelectedListener(final OnOrderSelectedListener listener) {
        setOrderTabListener(new OrderTabListener() {
            @Override
            public void onTabChanged(String orderTag) {
                // The listener must be non-null; on each tab change it gets the tab tag unchanged
                // as the order value.
                listener.onOrderSelected(orderTag);
            }
        });
    }

    public interface OnOrderSelectedListener {
        void onOrderSelected(String orderBy);
    }
}
