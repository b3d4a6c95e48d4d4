/*
 * Contract a presenter uses to reach one rush-buy list page: the host activity, the goods recycler
 * with its layout manager and pull-to-refresh layout, the round being shown, and the loading,
 * error, empty and floating views it switches between. IndexDdqNewListFragment implements it and
 * answers the floating, count, back-to-top, coordinator and app-bar getters from static fields of
 * IndexDdqNewFragment.
 */
package com.syneria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    /**
     * IndexDdqNewListFragment returns null from both text getters, so callers must accept null
     * here.
     */
    String getTitleText();

    String getSubtitleText();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyView();

    RelativeLayout getFloatLayout();

    LinearLayout getCountLayout();

    LinearLayout getBackTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

}
