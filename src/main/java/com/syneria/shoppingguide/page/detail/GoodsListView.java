/*
 * Lets a presenter drive a store goods list screen. Through it the presenter gets the Activity,
 * the launch Intent and the views for pull-to-refresh, the list, a back-to-top control, a floating
 * position counter, error reload and loading.
 */
package com.syneria.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 店铺商品列表 View 层（StoreGoodsPresenter 调用）
 */
public interface GoodsListView {
    Activity getActivity();

    Intent getPageIntent();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    LinearLayout getToTopLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    /**
     * The floating counter shows the current and total numbers in two separate text views.
     */
    TextView getFloatBtnNumCurrentView();

    TextView getFloatBtnNumTotalView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();
}
