/*
 * Shows a store's goods as a pull-to-refresh list, together with a floating button carrying
 * current and total counters, a back-to-top layout, and shared loading and error views. All of
 * these are handed to a StoreGoodsPresenter through getters. initViews creates the presenter. When
 * no adapter exists yet, initListeners has it set up the RecyclerView and load the first page with
 * code 70002. Each pull to refresh calls loadFirstPage again, with 70001. The title comes from the
 * intent_title extra, and the back layout finishes the activity.
 */
package com.syneria.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.presenter.StoreGoodsContract;
import com.syneria.shoppingguide.page.detail.presenter.StoreGoodsPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

/**
 * The activity acts as its own refresh listener and as the GoodsListView the presenter works
 * against.
 */
public class StoreGoodsListActivity extends BaseActivity implements OnRefreshListener, GoodsListView {

    @Bind(R.id.a37)
    TextView tvGoodsListTitle;
    @Bind(R.id.q6)
    LinearLayout linearRightBack;

    @Bind(R.id.a03)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;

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

    // Error Layout
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;

    // Loading Layout
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.ck)
    TextView tvLoadingMessage;

    private StoreGoodsContract presenter;
    private String title = "Title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void initViews() {
        presenter = new StoreGoodsPresenter(this);
    }

    @Override
    protected void initParams() {
        pendingTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initListeners() {
        // Once the list has an adapter, calling this method again skips both the setup and the
        // first-page load, so they happen at most once per adapter.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.setupRecyclerView();
            presenter.loadFirstPage(70002);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, so the title set below is then
        // null rather than the "Title" placeholder.
        title = intent.getStringExtra("intent_title");

        // Both registrations use bound views, so this method must not run before binding.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearRightBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);

        // Set Net Error Component
        setNetErrorSettingListener();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getPageIntent() {
        // Hands the presenter the intent stored by the base class, from which the extras are read.
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from the first page with 70001, a different code from the 70002 passed
        // by initListeners.
        presenter.loadFirstPage(70001);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrentView() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotalView() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    public void setNetErrorSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(StoreGoodsListActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back layout's id is handled; any other id reaches the empty default.
        switch (v.getId()) {
            case R.id.q6:
                finish();
                break;
            default:
        }
    }

}
