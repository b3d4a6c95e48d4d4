/*
 * View contract for the nine-gather goods list screen. A presenter pulls everything it works with
 * through these getters: the activity, the pull-refresh layout, the goods RecyclerView, the
 * floating position and back-to-top widgets, and the error, retry and loading views.
 */
package com.syneria.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherView {
    LinearLayout getErrorReloadLayout();

    Activity getActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerGoodsList();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    Button getErrorReloadButton();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();
}
