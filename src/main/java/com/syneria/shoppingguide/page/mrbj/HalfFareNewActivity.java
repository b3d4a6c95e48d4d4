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

    private static RelativeLayout headerRelative;
    private static LinearLayout headerTopLinear, headerBottomLinear;
    private static TextView headerTitleText, headerSubtitleText;
    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private Button btnErrorReload;
    private HalfFareHostPresenter presenter;

    public static RelativeLayout getHeaderRelative() {
        return headerRelative;
    }

    public static LinearLayout getHeaderTopLinear() {
        return headerTopLinear;
    }

    public static TextView getHeaderTitleText() {
        return headerTitleText;
    }

    public static TextView getHeaderSubtitleText() {
        return headerSubtitleText;
    }

    public static LinearLayout getHeaderBottomLinear() {
        return headerBottomLinear;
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
        headerRelative = (RelativeLayout) findViewById(R.id.x1);
        headerTopLinear = (LinearLayout) findViewById(R.id.o_);
        headerTitleText = (TextView) findViewById(R.id.a2p);
        headerSubtitleText = (TextView) findViewById(R.id.a2q);
        headerBottomLinear = (LinearLayout) findViewById(R.id.oa);
        viewPager = (HackyViewPager) findViewById(R.id.a_e);
        btnErrorReload = (Button) findViewById(R.id.b0);
        FrameLayout tab = (FrameLayout) findViewById(R.id.a06);
        tab.addView(LayoutInflater.from(this).inflate(R.layout.h8, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.cm);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        presenter = new HalfFareHostPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a7z)).setText(intent.getStringExtra("intent_title"));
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
        if (headerRelative == findViewById(R.id.x1)) {
            headerRelative = null;
            headerTopLinear = headerBottomLinear = null;
            headerTitleText = headerSubtitleText = null;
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
        return headerTopLinear;
    }

    @Override
    public LinearLayout getBottomLayout() {
        return headerBottomLinear;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return headerRelative;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
