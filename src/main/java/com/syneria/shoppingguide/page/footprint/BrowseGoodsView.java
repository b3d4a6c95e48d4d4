/*
 * Lists what the footprint presenter may reach on its screen: the hosting Activity and its Intent,
 * plus direct handles to the footprint list, refresh layout, loading, error, clear and empty-state
 * views and the list's layout manager. In BrowseGoodsActivity each method returns a bound field,
 * so the presenter works on the live widgets, and a widget is null until binding has run and the
 * layout manager until initData.
 */
package com.syneria.shoppingguide.page.footprint;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Methods return widgets rather than states, so a caller can change their visibility, text,
 * listeners or adapters directly.
 */
public interface BrowseGoodsView {
    /**
     * 获得页面对象
     * @return
     */
    Activity getActivity();
    /**
     * 获得浏览商品列表View
     * @return
     */
    RecyclerView getFootGoodsView();
    /**
     * 获得页面跳转信息
     * @return
     */
    Intent getActivityIntent();
    /**
     * 获取刷新布局
     * @return
     */
    SwipeToLoadLayout getSwipeLayout();
    /**
     * 获取固定宽度的View
     * @return
     */
    TextView getFixWidthView();
    /**
     * 获取网络错误布局控件
     * @return
     */
    LinearLayout getErrorReloadLayout();
    /**
     * 获得错误重新加载按钮控件
     * @return
     */
    Button getErrorReloadButton();
    /**
     * 获得清除布局控件
     * @return
     */
    LinearLayout getFootGoodsClearLayout();
    /**
     * 获得空数据时的推荐数据View
     * @return
     */
    RecyclerView getEmptyRecommendView();
    /**
     * 获得空数据底部布局
     * @return
     */
    RelativeLayout getEmptyBaseLayout();
    /**
     * 获得线性布局管理器
     * @return
     */
    LinearLayoutManager getLinearLayoutManager();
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
     * 获得空数据时去购物的跳转控件
     * @return
     */
    TextView getEmptyToShoppingButton();
}
