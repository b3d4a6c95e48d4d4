/*
 * Declares the shared views of a swipe-to-load list screen: the swipe layout wrapping a
 * RecyclerView and its grid layout manager, a floating button area with current and total count
 * texts, and an error layout with a retry button. GoodsListView and GoodsOrderByView extend it.
 */
package com.syneria.shoppingguide.ui.activity.view.base;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface SwipeListView {

    Activity getActivity();

    /* swipe布局UI */
    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getFloatBtnLayout();

    /* 浮动按钮UI */
    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentText();

    TextView getFloatBtnNumTotalText();

    /* 出错重试、返回顶部UI */
    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatBtnToTopLayout();

    /* 布局管理器 */
    GridLayoutManager getLayoutManager();

    Button getRetryButton();


}
