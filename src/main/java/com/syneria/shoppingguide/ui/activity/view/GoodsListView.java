/*
 * Declares what a goods list screen exposes beyond SwipeListView: a loading layout and message, a
 * sort widget, and an empty state with its own text, base layout, shopping text and recommendation
 * list.
 */
package com.syneria.shoppingguide.ui.activity.view;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneria.shoppingguide.ui.activity.view.base.SwipeListView;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;

public interface GoodsListView extends SwipeListView {

    TextView getEmptyToShoppingText();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    GoodsListOrderByView getOrderByView();

    RecyclerView getEmptyRecommendRecyclerView();

    RelativeLayout getEmptyBaseLayout();

    TextView getEmptyText();
}
