/*
 * Lets a presenter drive a goods detail screen through one interface. Through it the presenter
 * reaches the Activity, the launch Intent, a subscription container and every view it updates.
 * These views include the list, a title bar with three tabs, back, share and more buttons,
 * loading, retry and network error layouts, a start tip, the collect button and the bottom buy
 * bar.
 */
package com.syneria.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rx.subscriptions.CompositeSubscription;

/**
 * 商品详情页 View 层（GoodsDetailPresenter 调用）
 */
public interface GoodsDetailView {
    Activity getActivity();

    Intent getIntent();

    /**
     * A CompositeSubscription holds the RxJava subscriptions made for this screen so they can all
     * be unsubscribed at once.
     */
    CompositeSubscription getCompositeSubscription();

    RecyclerView getRecyclerView();

    View getTitleBar();

    View getTabGoods();

    View getTabDetail();

    View getTabRecommend();

    /**
     * Each tab has a container, a text and an indicator, returned separately so each can be styled
     * on its own when the selected tab changes.
     */
    TextView getTabGoodsText();

    TextView getTabDetailText();

    TextView getTabRecommendText();

    View getTabGoodsIndicator();

    View getTabDetailIndicator();

    View getTabRecommendIndicator();

    View getTabDetailDivider();

    View getTitleDivider();

    View getBackBg();

    View getShareBg();

    View getMoreBg();

    ImageView getBackIcon();

    ImageView getShareIcon();

    ImageView getMoreIcon();

    View getMoreAnchor();

    View getGoTopButton();

    View getLoadingLayout();

    View getRetryLayout();

    View getNetworkErrorLayout();

    View getRetryButton();

    View getStartTipLayout();

    TextView getStartTipText();

    View getCollectButton();

    View getCollectIcon();

    TextView getCollectText();

    View getBottomBar();

    View getBottomExtraView();

    View getDirectBuyButton();

    TextView getDirectBuyPriceText();

    View getCouponBuyButton();

    TextView getCouponBuyPriceText();

    TextView getCouponBuyButtonText();
}
