/*
 * Presents a titled goods list with pull-to-refresh and delegates the loading to a
 * NineGatherSnapGoodsListPresenter. The intent supplies the title (intent_title) and a tag
 * (intent_tag). The presenter is created in initViews, starts with loadGoodsList(70002) in
 * initListeners and reloads with 70001 on each refresh. Getters hand out the bound list, swipe
 * layout, floating-button, error and loading views through NineGatherView.
 */
package com.syneria.shoppingguide.page.index.nine;

import android.app.Activity;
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
import com.syneria.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.syneria.shoppingguide.page.index.nine.presenter.NineGatherSnapGoodsListPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

public class NineGatherSnapGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {

    /**
     * This placeholder is overwritten in initData by the intent_title extra, which is null when
     * the extra is missing.
     */
    private String title = "Title";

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
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.ck)
    TextView tvLoadingMessage;

    /**
     * Only initViews sets this field, and both initListeners and onRefresh dereference it, so it
     * must be created first.
     */
    private NineGatherPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Every id bound by the ViewBinder must exist in this layout, or binding throws.
        return R.layout.an;
    }

    @Override
    public void initData(Bundle b) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Back-view taps reach onClick, where id q6 closes the activity.
        linearRightBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);

        initNetErrorListener();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initParams() {
        // For example, an intent_tag of "x1" gives "_x1". An absent tag concatenates as "_null".
        pendingTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public Activity getActivity() {
        return NineGatherSnapGoodsListActivity.this;
    }

    @Override
    public void initViews() {
        // Here the snap-list presenter is created, handed this activity as its NineGatherView.
        presenter = new NineGatherSnapGoodsListPresenter(this);
    }

    @Override
    protected void initListeners() {
        // This guard lets the presenter be initialised and the first list requested only while the
        // RecyclerView has no adapter. Repeated calls after an adapter is attached do nothing.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();

            //首次加载商品列表
            presenter.loadGoodsList(70002);
        }
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onRefresh() {
        // Each pull-to-refresh asks the presenter for the list with 70001, distinct from the
        // initial 70002.
        presenter.loadGoodsList(70001);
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
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * 初始化网络失败监听
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the network-error text launches settings via SettingsLauncher, passing
                // this activity.
                SettingsLauncher.openSettings(NineGatherSnapGoodsListActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The switch handles only id q6. Taps from other views fall through with no effect.
        switch (v.getId()) {
            case R.id.q6:
                finish();
                break;
        }
    }
}
