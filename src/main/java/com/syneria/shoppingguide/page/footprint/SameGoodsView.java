/*
 * Lists what the similar-goods presenter may reach on its screen: the hosting Activity and its
 * Intent, the refresh layout and goods list, the floating button with its current and total counts
 * and back-to-top layout, and the error and loading views. In SameGoodsListActivity each method
 * returns a bound field, so the caller works on live widgets, which are null until binding has
 * run.
 */
package com.syneria.shoppingguide.page.footprint;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Methods return widgets rather than states, so a caller can change visibility, text or adapters
 * on them directly.
 */
public interface SameGoodsView {

    /**
     * Activity
     * @return
     */
    Activity getActivity();
    /**
     * 页面跳转信息
     * @return
     */
    Intent getActivityIntent();
    /**
     * 刷新控件
     * @return
     */
    SwipeToLoadLayout getSwipeLayout();
    /**
     * 获得商品列表View
     * @return
     */
    RecyclerView getGoodsListView();
    /**
     * 获得浮动按钮
     * @return
     */
    RelativeLayout getFloatBtnLayout();
    /**
     * 获得浮动按钮商品数量布局
     * @return
     */
    LinearLayout getFloatBtnNumLayout();
    /**
     * 获得浮动按钮商品当前个数
     * @return
     */
    TextView getFloatBtnNumCurrentView();
    /**
     * 获得浮动按钮商品总数
     * @return
     */
    TextView getFloatBtnNumTotalView();
    /**
     * 获得网络错误布局
     * @return
     */
    LinearLayout getErrorReloadLayout();
    /**
     * 获得错误重新加载按钮控件
     * @return
     */
    Button getErrorReloadButton();
    /**
     * 获得加载数据布局控件
     * @return
     */
    LinearLayout getLoadingLayout();
    /**
     * 获得加载数据提示控件
     * @return
     */
    TextView getLoadingMessageView();
    /**
     * 获得回到顶部悬浮按钮布局
     * @return
     */
    LinearLayout getFloatBtnToTopLayout();
}
