/*
 * Exposes what one ranking list presenter needs: the list and its layout manager, the swipe
 * layout, and the loading, empty, error and floating-counter views, plus the category id, page
 * name and source string.
 */
package com.syneria.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface RankView {
    Activity getActivity();

    LinearLayout getCountLayout();

    LinearLayout getBackTopLayout();

    BetterRecyclerView getRecyclerView();

    /**
     * The presenter sends this id in its list request and also folds it into the source string
     * passed on to goods detail.
     */
    int getCid();

    String getPageName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();
    RelativeLayout getFloatLayout();
    TextView getPositionText();
    TextView getTotalText();

    LinearLayout getLoadingLayout();
    LinearLayout getErrorLayout();
    Button getRetryButton();
}
