/*
 * Shows a two-column goods grid with pull-to-refresh, loading, network-error and floating
 * scroll-button views, and exposes them to a GatherGoodsListPresenter through the GoodsOrderByView
 * getters. initViews creates the presenter, initParams builds a tag from the intent, and initData
 * sets up the grid, title and listeners. initListeners calls prepareLoad and then the first load,
 * but only while the grid has no adapter. Unlike ForecastGoodsListActivity, it has no empty-state
 * views and keeps no layout-manager field, reading the manager back from the RecyclerView instead.
 */
package com.syneria.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.presenter.activity.GatherGoodsListPresenterImpl;
import com.syneria.shoppingguide.presenter.activity.contract.GatherGoodsListPresenter;
import com.syneria.shoppingguide.ui.activity.view.GoodsOrderByView;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

public class GatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GoodsOrderByView {

    //head view
    @Bind(R.id.vq)
    GoodsListOrderByView orderByView;
    @Bind(R.id.q6)
    LinearLayout linearRightBack;
    @Bind(R.id.g7)
    ImageView imageLeftBack;
    @Bind(R.id.a37)
    TextView tvGoodsListTitle;

    //recycler view
    @Bind(R.id.a03)
    RecyclerView recyclerGoodsList;

    //swipe layout
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //loading view
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.ck)
    TextView tvLoadingMessage;


    //float btn
    @Bind(R.id.x1)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.o_)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.a2p)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.a2q)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.oa)
    LinearLayout linearFloatBtnToTop;


    //error view
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;

    /**
     * Overwritten in initData by the intent_title extra, which is null when that extra is missing.
     */
    private String title = "Title";
    /**
     * Set only in initViews; onRefresh and initListeners dereference it, so initViews has to come
     * first.
     */
    private GatherGoodsListPresenter presenter;

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    /**
     * The order-by widget is handed out under this name because this class implements
     * GoodsOrderByView rather than GoodsListView.
     */
    @Override
    public GoodsListOrderByView getOrderByWidget() {
        return orderByView;
    }

    /**
     * Tapping the network-error hint opens the device settings through SettingsLauncher; it is
     * registered from initData.
     */
    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(GatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        // No item decoration is added here, unlike ForecastGoodsListActivity. The manager is not
        // stored either; getLayoutManager reads it back from the RecyclerView.
        recyclerGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
        //设置swipe layout的信息
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //设置title
        tvGoodsListTitle.setText(title);

        //设置返回监听器
        linearRightBack.setOnClickListener(this);

        //设置网络错误的点击监听器
        setNetErrorClickListener();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh path. It passes 70001, while the first load in initListeners passes
        // 70002.
        presenter.loadData(70001);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        // The cast holds because initData installs a GridLayoutManager. Before initData runs, the
        // RecyclerView has no manager and this returns null.
        return (GridLayoutManager) recyclerGoodsList.getLayoutManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onClick(View v) {
        // Closes the page directly on the back-area id; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.q6:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Same layout as ForecastGoodsListActivity, so the shared ids bind identically in both
        // activities.
        return R.layout.af;
    }

    @Override
    public void initViews() {
        presenter = new GatherGoodsListPresenterImpl(this);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    protected void initListeners() {
        //数据为空，则加载一次数据
        if (recyclerGoodsList.getAdapter() == null) {
            // prepareLoad runs before loadData and only on this first-load path, because onRefresh
            // calls loadData alone. If an adapter is already attached, neither call is made.
            presenter.prepareLoad();
            presenter.loadData(70002);
        }
    }

    @Override
    protected void initParams() {
        // pendingTag is inherited. The prefix is prepended to the intent_tag extra, so a tag
        // "shoes" becomes "_shoes". A missing extra gives "_null", because string concatenation
        // renders null as "null".
        pendingTag = "_" + intent.getStringExtra("intent_tag");

    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotalText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }


}
