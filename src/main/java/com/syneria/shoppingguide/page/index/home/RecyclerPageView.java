/*
 * Declares what a recycler-based list page must expose: the activity, a RecyclerView with its
 * swipe layout and grid layout manager, the floating position counter, back-to-top and mask views,
 * and the error layout with its retry button. It differs from GoodsListPageView by taking a plain
 * RecyclerView and adding isFloatShown. It has no loading, sort, page tag or page title members.
 */
package com.syneria.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageView {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isFloatShown();

    LinearLayout getLinearFloatRoot();

    RelativeLayout getRelativePosition();

    LinearLayout getLinearCount();

    TextView getTvPosition();

    TextView getTvTotal();

    LinearLayout getLinearBackTop();

    View getViewMask();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getLinearErrorReload();

    Button getButtonRetry();
}
