/*
 * Declares what a goods-list page must hand out: its host activity, the swipe-to-load layout with
 * its BetterRecyclerView and grid layout manager, and the floating pieces (position counter,
 * total, back-to-top, float root, mask). It also covers the error and loading layouts with the
 * retry button, the GoodsListOrderByView, and a tag and title that identify the page.
 */
package com.syneria.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListPageView {


    Activity getActivity();

    RelativeLayout getRelativePosition();

    LinearLayout getLinearFloatRoot();

    LinearLayout getLinearCount();

    TextView getTvPosition();

    TextView getTvTotal();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearBackTop();

    LinearLayout getLinearLoading();

    GoodsListOrderByView getOrderByView();

    Button getButtonRetry();

    View getViewMask();

    SwipeToLoadLayout getSwipeLayout();


    BetterRecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    String getPageTag();

    String getPageTitle();
}
