/*
 * Shows the browsing footprint list. The activity itself loads nothing and keeps no goods data: it
 * inflates its layout, creates the presenter, sets up layout managers and listeners, then asks the
 * presenter to load. Load requests pass one of two codes, 70002 for the first load and 70001 for
 * pull-to-refresh, and only the presenter gives them meaning. The presenter reaches back into the
 * screen through the BrowseGoodsView getters, each returning a bound widget or manager. initViews
 * must run before initListeners, onRefresh and onClick, because all three use the presenter it
 * creates.
 */
package com.syneria.shoppingguide.page.footprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.syneria.shoppingguide.page.footprint.presenter.BrowseGoodsPresenter;
import com.syneria.shoppingguide.page.footprint.presenter.BrowseGoodsPresenterImpl;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

public class BrowseGoodsActivity
        extends BaseActivity
        implements OnRefreshListener , BrowseGoodsView {

    @Bind(R.id.q6)
    LinearLayout linearLeftBack;
    @Bind(R.id.a2r)
    TextView tvFootGoodsTitle;
    @Bind(R.id.oh)
    LinearLayout linearFootGoodsClear;
    @Bind(R.id.a03)
    RecyclerView recyclerFootGoods;
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.a2o)
    TextView tvFixWidth;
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
    @Bind(R.id.aw)
    TextView btnEmptyToShopping;
    @Bind(R.id.wl)
    RecyclerView recyclerEmptyRecommend;
    @Bind(R.id.x0)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initViews from this view; every later load or clear request goes through it.
     */
    private BrowseGoodsPresenter presenter; //逻辑类
    /**
     * Built in initData and handed out by getLinearLayoutManager, which returns null if called
     * before initData.
     */
    private LinearLayoutManager linearLayoutManager; //布局管理者
    /**
     * A two-column grid with vertical scrolling turned off, used only for the recommendation list
     * shown when the footprint list is empty.
     */
    private GridLayoutManager gridLayoutManager; //布局管理者

    @Override
    public int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    public void initViews() {
        presenter = new BrowseGoodsPresenterImpl(this); //逻辑类
    }

    @Override
    protected void initListeners() {
        // Loads only while the list has no adapter, so running the listener setup again on a list
        // that already has one does not reload it.
        if (recyclerFootGoods.getAdapter() == null) { //加载数据
            // 70002 is the first-load code, as opposed to 70001 from onRefresh; the presenter
            // decides what each code means.
            presenter.loadData(70002);
        }
    }

    @Override
    protected void initParams() { }

    @Override
    public void initData(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false); //实例化布局管理者,垂直
        recyclerFootGoods.setLayoutManager(linearLayoutManager); //设置布局管理者
        recyclerFootGoods.addItemDecoration(new SpaceItemDecoration(getApplicationContext() , 10020 , 0)); //添加分割线

        // Pull-to-refresh calls back into onRefresh on this activity.
        mSwipeToLoadLayout.setOnRefreshListener(this); //设置刷新监听

        // Overriding canScrollVertically to return false keeps the recommendation grid from
        // scrolling on its own.
        gridLayoutManager = new GridLayoutManager(this , 2) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerEmptyRecommend.setLayoutManager(gridLayoutManager); //设置布局管理者
        recyclerEmptyRecommend.addItemDecoration(new SpaceItemDecoration(getApplicationContext() , 10003 , 5)); //添加分割线

        tvFootGoodsTitle.setText("浏览足迹"); //标题
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        linearLeftBack.setOnClickListener(this); //返回
        linearFootGoodsClear.setOnClickListener(this); //清空足迹监听

        setNetErrorSettingListener(); //网络错误数据
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001); //刷新数据
    }

    @Override
    public void onClick(View view) {
        // R.id.q6 and R.id.oh are the ids bound to linearLeftBack and linearFootGoodsClear; clicks
        // on any other view that uses this listener are ignored.
        switch (view.getId()) {

            case R.id.q6: //返回
                closePage(); //关闭页面
                break;
            case R.id.oh: //清除足迹
                // Clearing is left entirely to the presenter; the activity changes no views
                // itself.
                presenter.clearFootprints();
                break;
        }
    }

    /**
     * Lets the text in the network-error layout open the system network settings, with this
     * activity as the context.
     */
    public void setNetErrorSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(BrowseGoodsActivity.this); //打开网络设置界面
            }
        });
    }

    public void closePage() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecyclerView getFootGoodsView() {
        return recyclerFootGoods;
    }

    @Override
    public Intent getActivityIntent() {
        // Returns the intent field inherited from BaseActivity, not getIntent().
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports each resume of this page to TrackUtil, using the application context.
        TrackUtil.onPageResume(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public TextView getFixWidthView() {
        return tvFixWidth;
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
    public LinearLayout getFootGoodsClearLayout() {
        return linearFootGoodsClear;
    }

    @Override
    public RecyclerView getEmptyRecommendView() {
        return recyclerEmptyRecommend;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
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
    public TextView getEmptyToShoppingButton() {
        return btnEmptyToShopping;
    }
}
