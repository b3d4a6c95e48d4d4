/*
 * Sort bar for search results built on the shared order-by view. Two tabs are hidden at
 * construction, and sort changes are forwarded through a single-method listener. Selection and
 * refresh both go through setOrderBy.
 */
package com.syneria.shoppingguide.page.search1.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByFilterView;

/*
* 搜索结果排序栏: 综合/销量/价格(升降), 不带最新和筛选 */
public class OrderByBarView1 extends GoodsListOrderByFilterView {

    public OrderByBarView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hides the views qn and qm as soon as the parent has built its layout.
        findViewById(R.id.qn).setVisibility(GONE);
        findViewById(R.id.qm).setVisibility(GONE);
    }

    public void setSortSelected(boolean needNotify, String sort) {
        // needNotify decides whether this selection also fires the listener.
        setOrderBy(needNotify, sort);
    }

    /* 按当前排序重绘选项卡 */
    public void refresh() {
        // Passes false so redrawing never fires the sort listener.
        setOrderBy(false, getOrderTag());
    }

    public void setOnSortChangeListener(final OnSortChangeListener listener) {
        // Wraps the caller's listener; a null listener throws when a tab changes.
        setOrderTabListener(new OrderTabListener() {
            @Override
            public void onTabChanged(String orderTag) {
                listener.onSortChange(orderTag);
            }
        });
    }

    public interface OnSortChangeListener {
        void onSortChange(String sort);
    }
}
