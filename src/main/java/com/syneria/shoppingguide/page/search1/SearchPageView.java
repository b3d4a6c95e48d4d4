/*
 * Declares getters through which the search page hands out its widgets; the interface holds no
 * state, and the order of calls does not matter. The widgets cover an idle panel with hot-word and
 * history tag groups plus a clear-history area, a related-word list, and a result area with
 * ordering and filter frames, a pull-to-load layout and a goods list. They also cover a
 * recommendation list beside a no-result layout, error-reload, loading, back-to-top and count or
 * position overlays, and the search input, drawer, app bar and host Activity.
 */
package com.syneria.shoppingguide.page.search1;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface SearchPageView {
    RelativeLayout getPanelLayout();

    LinearLayout getHotLayout();

    TagFlowLayout getHotTagFlowLayout();

    LinearLayout getHistoryLayout();

    LinearLayout getClearHistoryLayout();

    TagFlowLayout getHistoryTagFlowLayout();

    RelativeLayout getWordsLayout();

    ListView getSearchListView();

    RelativeLayout getBottomLayout();

    FrameLayout getOrderFrame();

    FrameLayout getFilterFrame();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getGoodsRecyclerView();

    ScrollView getScrollView();

    RelativeLayout getContentLayout();

    RecyclerView getRecommendRecyclerView();

    RelativeLayout getNoResultLayout();

    LinearLayout getSearchLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getBackTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    Activity getActivity();

    DrawerLayout getDrawerLayout();

    AppBarLayout getAppBarLayout();

    CleanableEditText getSearchInput();

    LinearLayout getTabLayout();

    TextView getKeywordText();

    TextView getTipText();

    LinearLayout getMenuLayout();

    ToggleButton getLayoutToggle();

    RelativeLayout getTopLayout();

    LinearLayout getCountLayout();

    RelativeLayout getPositionLayout();

    TextView getPositionText();

    TextView getTotalText();
}
