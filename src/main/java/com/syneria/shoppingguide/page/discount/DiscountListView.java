/*
 * Gives DiscountListPresenterImpl everything it uses from a list page: the host activity and page
 * parameters, the recycler with its layout manager and swipe layout, the empty, loading and error
 * panels with the reload button, and the float, count and back-to-top layouts.
 */
package com.syneria.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DiscountListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageStrParam();

    int getPageId();

    String getPageName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBase();

    /**
     * In DiscountListFragment these three come from the host DiscountActivity, so every page of
     * the list shares the same instances.
     */
    RelativeLayout getFloatLayout();

    LinearLayout getCountLayout();
    LinearLayout getBackTopLayout();

    // 错误/Loading/空
    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
