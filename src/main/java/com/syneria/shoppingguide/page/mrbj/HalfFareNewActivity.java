/*
 * Hosts the half-price screen: a tab strip inflated into a frame, and a pager whose pages the
 * presenter builds from the rounds it loads. The floating button views are kept in static fields,
 * so pages can read them through the static getters without a reference to this activity. They are
 * set in initViews and cleared in onDestroy. initViews creates the presenter, and initData then
 * calls loadRounds, so that order must hold.
 */
package com.syneria.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.mrbj.presenter.HalfFareHostPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

/**
 * 每日半价：场次标签 + 每场一页 HalfFareNewGoodsListFragment（与排行榜页同一布局 ay / h8）；
 * 浮动按钮各页共用，由静态取值方法交给各页
 */
public class HalfFareNewActivity extends BaseActivity implements HalfFareHostView {

    /**
     * Shared across instances: the last activity to run initViews owns these fields.
     */
    private static RelativeLayout floatLayout;
    private static LinearLayout countLayout, backTopLayout;
    private static TextView positionText, totalText;
    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private Button btnErrorReload;
    private HalfFareHostPresenter presenter;

    public static RelativeLayout getFloatLayout() {
        return floatLayout;
    }

    public static LinearLayout getCountLayout() {
        return countLayout;
    }

    public static TextView getPositionText() {
        return positionText;
    }

    public static TextView getTotalText() {
        return totalText;
    }

    public static LinearLayout getBackTopLayout() {
        return backTopLayout;
    }

    @Override
    protected void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public void initViews() {
        floatLayout = (RelativeLayout) findViewById(R.id.x1);
        countLayout = (LinearLayout) findViewById(R.id.o_);
        positionText = (TextView) findViewById(R.id.a2p);
        totalText = (TextView) findViewById(R.id.a2q);
        backTopLayout = (LinearLayout) findViewById(R.id.oa);
        viewPager = (HackyViewPager) findViewById(R.id.a_e);
        btnErrorReload = (Button) findViewById(R.id.b0);
        FrameLayout tab = (FrameLayout) findViewById(R.id.a06);
        // The tab layout is inflated into the frame and then looked up inside it, so its id must
        // exist in the inflated layout.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.h8, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.cm);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // Created here so initData can call loadRounds; the presenter reads views through the host
        // getters below.
        presenter = new HalfFareHostPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a7z)).setText(intent.getStringExtra("intent_title"));
        // Only these two views use this listener, and onClick treats every id except the back one
        // as settings.
        findViewById(R.id.tf).setOnClickListener(this);
        findViewById(R.id.a4g).setOnClickListener(this);
        presenter.loadRounds();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only if they still point at this activity's views, so a newer
        // instance opened on top keeps its own.
        if (floatLayout == findViewById(R.id.x1)) {
            floatLayout = null;
            countLayout = backTopLayout = null;
            positionText = totalText = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tf) {
            finish();
        } else {
            SettingsLauncher.openSettings(this);
        }
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getTopLayout() {
        return countLayout;
    }

    @Override
    public LinearLayout getBottomLayout() {
        return backTopLayout;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return floatLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
