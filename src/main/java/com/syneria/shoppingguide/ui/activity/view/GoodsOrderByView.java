/*
 * Declares the extra views a sortable goods list exposes on top of SwipeListView: a sort widget
 * and a loading layout with its message.
 */
package com.syneria.shoppingguide.ui.activity.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneria.shoppingguide.ui.activity.view.base.SwipeListView;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;

public interface GoodsOrderByView extends SwipeListView {

    TextView getLoadingMessageView();

    GoodsListOrderByView getOrderByWidget();

    LinearLayout getLoadingLayout();
}
