/*
 * View contract through which a presenter reaches the page's widgets. These are the tab layout and
 * pager, the hosting activity and fragment manager, a pull-to-refresh container, a navigation
 * list, the app bar, an indicator container, and the loading and error-reload panels with their
 * reload button. Widget lookup stays in the view while the presenter drives the widgets through
 * these getters.
 */
package com.syneria.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    Activity getAttachedActivity();

    FragmentManager getSupportHost();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
