/*
 * Shows a two-column grid of goods with pull-to-refresh, plus loading, network-error, floating
 * scroll-button and empty-recommendation views, and exposes all of them to a
 * ForecastGoodsListPresenter through the GoodsListView getters. initViews creates the presenter,
 * and initData configures both grids, the title and the click listeners. initListeners starts the
 * first load only while the goods grid has no adapter, and later reloads come from the swipe
 * layout calling onRefresh. Filling and toggling the views is left to the presenter, which reaches
 * them through the getters.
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
import com.syneria.shoppingguide.presenter.activity.ForecastGoodsListPresenterImpl;
import com.syneria.shoppingguide.presenter.activity.contract.ForecastGoodsListPresenter;
import com.syneria.shoppingguide.ui.activity.view.GoodsListView;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

public class ForecastGoodsListActivity extends BaseActivity implements OnRefreshListener, GoodsListView {

    //head view
    @Bind(R.id.vq)
    GoodsListOrderByView orderByView;
    @Bind(R.id.q6)
    LinearLayout linearRightBack;
    @Bind(R.id.g7)
    ImageView imageLeftBack;
    @Bind(R.id.a37)
    TextView tvGoodsListTitle;
    @Bind(R.id.ax)
    TextView btnEmptyToShopping;

    //recycler view
    @Bind(R.id.a03)
    RecyclerView recyclerGoodsList;
    /**
     * Despite its name this is a two-column GridLayoutManager. It is null until initData runs, and
     * getLayoutManager hands out this same instance.
     */
    private GridLayoutManager linearLayoutManagerGoods;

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

    //empty view


    @Bind(R.id.o5)
    LinearLayout linearEmptyRecommendTop;
    @Bind(R.id.o4)
    LinearLayout linearEmptyRecommendTag;
    @Bind(R.id.wl)
    RecyclerView recyclerEmptyRecommend;
    /**
     * Manager for the empty-state recommendation grid, built in initData as a subclass that
     * refuses vertical scrolling.
     */
    private GridLayoutManager linearLayoutManagerEmpty;
    @Bind(R.id.x0)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.a2g)
    TextView tvEmptyReminder;
    @Bind(R.id.a2h)
    TextView tvEmptyReminderSub;

    /**
     * Only a placeholder: initData overwrites it with the intent_title extra, which is null when
     * the extra is absent.
     */
    private String title = "Title";
    /**
     * Null until initViews runs; onRefresh and initListeners dereference it, so initViews has to
     * come first.
     */
    private ForecastGoodsListPresenter presenter;

    /**
     * These getters hold no logic. They let the presenter reach each bound view through the
     * GoodsListView interface without knowing the layout ids.
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public TextView getEmptyToShoppingText() {
        return btnEmptyToShopping;
    }

    @Override
    public RecyclerView getEmptyRecommendRecyclerView() {
        return recyclerEmptyRecommend;
    }

    @Override
    public TextView getEmptyText() {
        return tvEmptyReminder;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderByView;
    }

    /**
     * Tapping the network-error hint opens the device settings through SettingsLauncher. It is
     * registered from initData.
     */
    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(ForecastGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        //设置商品recycler view的信息
        linearLayoutManagerGoods = new GridLayoutManager(this, 2);
        recyclerGoodsList.setLayoutManager(linearLayoutManagerGoods);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getApplicationContext(), 10004, 5)); //自定义所有的商品item距离四周5dp
        //设置swipe layout的信息
        mSwipeToLoadLayout.setOnRefreshListener(this);


        //设置empty view的信息
        linearLayoutManagerEmpty = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerEmptyRecommend.setLayoutManager(linearLayoutManagerEmpty);

        recyclerEmptyRecommend.addItemDecoration(new SpaceItemDecoration(getApplicationContext(), 10003, 5)); //自定义所有的商品item距离四周5dp


        //设置title
        tvGoodsListTitle.setText(title);

        //设置返回监听器
        linearRightBack.setOnClickListener(this);

        //设置网络错误的点击监听器
        setNetErrorClickListener();
    }

    /**
     * Pull-to-refresh path. It passes 70001, while the first load in initListeners passes 70002,
     * so the presenter receives a different code for each path.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    public void closePage() {
        finish();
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
        return linearLayoutManagerGoods;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Only the back-area id is handled; clicks from any other view that uses this listener fall
     * through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.q6:
                closePage();
                break;
        }
    }

    /**
     * This and the next two lifecycle overrides only call through to the superclass and add no
     * behavior of their own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * GatherGoodsListActivity returns the same layout id, so both activities inflate one layout
     * and bind the same ids for their shared views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    /**
     * The presenter receives this activity as its view, which lets it reach the views through the
     * getters.
     */
    @Override
    public void initViews() {
        presenter = new ForecastGoodsListPresenterImpl(this);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    protected void initListeners() {
        //数据为空，则加载一次数据
        if (recyclerGoodsList.getAdapter() == null) {
            // Runs only when no adapter is attached yet. If an adapter is already present, the
            // grid is treated as filled and no request is made.
            presenter.loadData(70002);
        }
    }

    /**
     * Nothing to read here, unlike GatherGoodsListActivity, which builds a tag from the intent.
     */
    @Override
    protected void initParams() {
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
