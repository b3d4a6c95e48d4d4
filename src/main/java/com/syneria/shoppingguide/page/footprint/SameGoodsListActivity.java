/*
 * Shows a refreshable list of similar goods. The activity creates the presenter, sets the title
 * and listeners, and exposes its widgets through SameGoodsView so the presenter can fill the list
 * and drive the floating, loading and error views. The first load calls init and then
 * loadData(70002); a pull-to-refresh calls only loadData(70001). initViews must run before
 * initListeners and onRefresh, because both use the presenter it creates.
 */
package com.syneria.shoppingguide.page.footprint;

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
import com.syneria.shoppingguide.page.footprint.presenter.SameGoodsPresenter;
import com.syneria.shoppingguide.page.footprint.presenter.SameGoodsPresenterImpl;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

public class SameGoodsListActivity
        extends BaseActivity
        implements OnRefreshListener , SameGoodsView {

    @Bind(R.id.q6)
    LinearLayout linearRightBack;
    @Bind(R.id.a37)
    TextView tvGoodsListTitle;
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
    @Bind(R.id.oa)
    LinearLayout linearFloatBtnToTop;
    /**
     * Created in initViews and used for both the first load and each refresh.
     */
    private SameGoodsPresenter presenter; //逻辑操作类
    /**
     * The value set here is replaced in initData before the title view gets any text.
     */
    private String title = "Title";

    @Override
    public int getLayoutId() {
        return R.layout.ae; //引入根布局
    }

    @Override
    public void initViews() {
        presenter = new SameGoodsPresenterImpl(this); //逻辑操作类
    }

    @Override
    protected void initListeners() {
        // Setup and first load run only while the list has no adapter, so the list is not loaded
        // again once it has one.
        if (recyclerGoodsList.getAdapter() == null) { //加载数据
            // init is called before the first loadData and is not repeated on refresh.
            presenter.init();
            // 70002 is the first-load code and 70001 comes from onRefresh; the presenter decides
            // what each code means.
            presenter.loadData(70002);
        }
    }

    @Override
    protected void initParams() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = "更多相似商品";
        mSwipeToLoadLayout.setOnRefreshListener(this); //设置刷新
        // The back control's clicks go to this activity's onClick.
        linearRightBack.setOnClickListener(this); //返回监听
        tvGoodsListTitle.setText(title); //设置标题

        initNetErrorClick(); //初始化网络错误监听

    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void onClick(View v) {
        // Only R.id.q6 is handled here; clicks on any other view that uses this listener do
        // nothing in this method.
        switch (v.getId()) {

            case R.id.q6: //返回
                finish();
                break;
        }
    }

    /**
     * Lets the text in the network-error layout open the system network settings, with this
     * activity as the context.
     */
    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(SameGoodsListActivity.this); //打开网络设置界面
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getActivityIntent() {
        // Returns the intent field inherited from BaseActivity, not getIntent().
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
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

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }
}
