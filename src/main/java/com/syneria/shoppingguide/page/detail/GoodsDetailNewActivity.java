/*
 * Shows a goods detail screen and hands the work to GoodsDetailPresenter. The activity builds the
 * presenter, wires five click targets to itself, starts the first load, and forwards resume and
 * pause to the presenter. The presenter reaches back through the view getters for the
 * RecyclerView, title bar, tabs, bottom bar and state layouts, and through
 * getCompositeSubscription for the subscription container it shares with the activity. The view
 * getters call findViewById on every call, so nothing is cached and repeated use repeats the
 * lookup.
 */
package com.syneria.shoppingguide.page.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.presenter.GoodsDetailPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

import rx.subscriptions.CompositeSubscription;

/**
 * 商品详情页（New 版）；入参 "intentBean"（IntentGoodsDetailBean）由 presenter 读取
 */
public class GoodsDetailNewActivity extends BaseActivity implements GoodsDetailView {

    /**
     * Created in initViews; initListeners, onClick, onResume and onPause all dereference it, so if
     * any of them ran first it would throw NullPointerException.
     */
    private GoodsDetailPresenter presenter;

    @Override
    protected void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_goods;
    }

    @Override
    public void initViews() {
        // Passes this activity as the GoodsDetailView, so the presenter gets every view it needs
        // through the getters below.
        presenter = new GoodsDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All five ids route to this activity's onClick, so each needs a case there; an id without
        // one falls to the empty default and does nothing.
        findViewById(R.id.detail_back).setOnClickListener(this);
        findViewById(R.id.detail_share).setOnClickListener(this);
        findViewById(R.id.detail_more).setOnClickListener(this);
        findViewById(R.id.a4g).setOnClickListener(this);
        findViewById(R.id.b0).setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Starts the first detail request; the b0 case in onClick calls the same method again to
        // retry.
        presenter.loadGoodsDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_back:
                finish();
                break;
            case R.id.detail_share:
                // 跳转分享页面
                presenter.openSharePage();
                break;
            case R.id.detail_more:
                // 更多弹窗
                presenter.showMorePopup();
                break;
            case R.id.a4g:
                // Opens the settings screen through SettingsLauncher, with this activity as the
                // context.
                SettingsLauncher.openSettings(this);
                break;
            case R.id.b0:
                // Hidden before reloading, so if the reload fails too, the presenter must show
                // this layout again for the user to see it.
                getNetworkErrorLayout().setVisibility(View.GONE);
                presenter.loadGoodsDetail();
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super, so the base class finishes its own resume before the presenter
        // reacts.
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same order as onResume: the base class pauses first, then the presenter.
        presenter.onPause();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Returns the subscriptions field inherited from BaseActivity, so anything the presenter
        // adds lands in the same container the activity holds.
        return subscriptions;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Cast without a check; if detail_recycler in the layout is not a RecyclerView, this
        // throws ClassCastException.
        return (RecyclerView) findViewById(R.id.detail_recycler);
    }

    @Override
    public View getTitleBar() {
        return findViewById(R.id.detail_title_bar);
    }

    @Override
    public View getTabGoods() {
        return findViewById(R.id.detail_tab_goods);
    }

    @Override
    public View getTabDetail() {
        return findViewById(R.id.detail_tab_detail);
    }

    @Override
    public View getTabRecommend() {
        return findViewById(R.id.detail_tab_recommend);
    }

    @Override
    public TextView getTabGoodsText() {
        return (TextView) findViewById(R.id.detail_tab_goods_text);
    }

    @Override
    public TextView getTabDetailText() {
        return (TextView) findViewById(R.id.detail_tab_detail_text);
    }

    @Override
    public TextView getTabRecommendText() {
        return (TextView) findViewById(R.id.detail_tab_recommend_text);
    }

    @Override
    public View getTabGoodsIndicator() {
        return findViewById(R.id.detail_tab_goods_indicator);
    }

    @Override
    public View getTabDetailIndicator() {
        return findViewById(R.id.detail_tab_detail_indicator);
    }

    @Override
    public View getTabRecommendIndicator() {
        return findViewById(R.id.detail_tab_recommend_indicator);
    }

    @Override
    public View getTabDetailDivider() {
        return findViewById(R.id.detail_tab_detail_divider);
    }

    @Override
    public View getTitleDivider() {
        return findViewById(R.id.detail_title_divider);
    }

    @Override
    public View getBackBg() {
        return findViewById(R.id.detail_back_bg);
    }

    @Override
    public View getShareBg() {
        return findViewById(R.id.detail_share_bg);
    }

    @Override
    public View getMoreBg() {
        return findViewById(R.id.detail_more_bg);
    }

    @Override
    public ImageView getBackIcon() {
        return (ImageView) findViewById(R.id.detail_back_icon);
    }

    @Override
    public ImageView getShareIcon() {
        return (ImageView) findViewById(R.id.detail_share_icon);
    }

    @Override
    public ImageView getMoreIcon() {
        return (ImageView) findViewById(R.id.detail_more_icon);
    }

    @Override
    public View getMoreAnchor() {
        // The same view that is registered for the detail_more click.
        return findViewById(R.id.detail_more);
    }

    @Override
    public View getGoTopButton() {
        return findViewById(R.id.detail_go_top);
    }

    @Override
    public View getLoadingLayout() {
        // Uses id q9; getNetworkErrorLayout below uses qe, the layout that the b0 retry click
        // hides.
        return findViewById(R.id.q9);
    }

    @Override
    public View getRetryLayout() {
        return findViewById(R.id.detail_retry);
    }

    @Override
    public View getNetworkErrorLayout() {
        return findViewById(R.id.qe);
    }

    @Override
    public View getRetryButton() {
        return findViewById(R.id.detail_retry_button);
    }

    @Override
    public View getStartTipLayout() {
        return findViewById(R.id.detail_start_tip);
    }

    @Override
    public TextView getStartTipText() {
        return (TextView) findViewById(R.id.detail_start_tip_text);
    }

    @Override
    public View getCollectButton() {
        return findViewById(R.id.detail_collect);
    }

    @Override
    public View getCollectIcon() {
        return findViewById(R.id.detail_collect_icon);
    }

    @Override
    public TextView getCollectText() {
        return (TextView) findViewById(R.id.detail_collect_text);
    }

    @Override
    public View getBottomBar() {
        return findViewById(R.id.detail_bottom_bar);
    }

    @Override
    public View getBottomExtraView() {
        return findViewById(R.id.detail_bottom_extra);
    }

    @Override
    public View getDirectBuyButton() {
        return findViewById(R.id.detail_direct_buy);
    }

    @Override
    public TextView getDirectBuyPriceText() {
        return (TextView) findViewById(R.id.detail_direct_buy_price);
    }

    @Override
    public View getCouponBuyButton() {
        return findViewById(R.id.detail_coupon_buy);
    }

    @Override
    public TextView getCouponBuyPriceText() {
        return (TextView) findViewById(R.id.detail_coupon_buy_price);
    }

    @Override
    public TextView getCouponBuyButtonText() {
        return (TextView) findViewById(R.id.detail_coupon_buy_text);
    }
}
