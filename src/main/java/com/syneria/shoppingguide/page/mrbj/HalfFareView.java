/*
 * Contract between the half-price goods list presenter and its screen. Through it the presenter
 * reads the host activity, round data and page labels. It also reaches the recycler view, layout
 * manager and refresh layout, and shows or hides the empty, error, loading, floating counter and
 * back-to-top views returned here.
 */
package com.syneria.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HalfFareView {


    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getPageName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeRefreshLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyView();

    RelativeLayout getFloatLayout();

    LinearLayout getCountLayout();

    TextView getPositionText();

    TextView getTotalText();

    LinearLayout getBackTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getRetryButton();
}
