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

    RelativeLayout getRootLayout();

    /* 加载更多UI */
    LinearLayout getFooterLayout();

    TextView getLoadMoreText();

    TextView getRefreshText();

    /* 空数据，出错UI */
    LinearLayout getEmptyLayout();

    LinearLayout getErrorLayout();

    /* 布局管理器 */
    GridLayoutManager getLayoutManager();

    Button getRetryButton();


}
