/*
 * Host screen for the list pages. onCreate looks up the view pager, the counter texts and the
 * floating layouts, and initViews creates RankTabPresenter. initData then inflates the tab strip
 * into the tab frame and asks the presenter to load, exposing the pager and tab layout to it
 * through getViewPager and getTabLayout. The fragments inside reach the floating and counter
 * widgets through the public getters here. The back container finishes the activity, and each
 * resume reports a page view with an empty name.
 */
package com.syneria.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.rank.presenter.RankTabPresenter;
import com.syneria.shoppingguide.page.rank.presenter.IRankTabPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.track.TrackUtil;

public class SnapUpNewActivity extends BaseActivity implements RankPagerView {
    @Bind(R.id.tf)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.a7z)
    TextView tv_snap_up_new_title;
    @Bind(R.id.hy)
    ImageView img_snap_up_new_title;

    @Bind(R.id.qe)
    LinearLayout linearErrorReload;

    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.b0)
    Button btnErrorReload;

    @Bind(R.id.a06)
    FrameLayout tab;

    public HackyViewPager viewPager;
    private LinearLayout countLayout, backTopLayout;
    private RelativeLayout floatLayout;
    private CustomTabLayout tabLayout;
    private IRankTabPresenter presenter;
    private TextView positionText, totalText;

    /**
     * Getters used by SnapUpListFragment. They return the views found in onCreate, so they return
     * null before that runs.
     */
    public RelativeLayout getFloatLayout() {
        return floatLayout;
    }

    public LinearLayout getCountLayout() {
        return countLayout;
    }

    public TextView getPositionText() {
        return positionText;
    }

    public TextView getTotalText() {
        return totalText;
    }

    public LinearLayout getBackTopLayout() {
        return backTopLayout;
    }

    /**
     * Replaced in initData by the intent_title extra, which is null when the extra is absent.
     */
    private String title = "Title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById returns null for these ids unless super.onCreate has set a content view
        // that contains them.
        viewPager = (HackyViewPager) findViewById(R.id.a_e);
        positionText = (TextView) findViewById(R.id.a2p);
        totalText = (TextView) findViewById(R.id.a2q);
        countLayout = (LinearLayout) findViewById(R.id.o_);
        backTopLayout = (LinearLayout) findViewById(R.id.oa);
        floatLayout = (RelativeLayout) findViewById(R.id.x1);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }


    @Override
    protected void initParams() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Needs the presenter from initViews and the bound views, so it must run after both.
     */
    @Override
    public void initData(Bundle bundle) {
        // Inflates without attaching and then adds the view by hand before looking up the
        // CustomTabLayout inside it. tabLayout, and so getTabLayout, is null until this runs.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.h8, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.cm);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        title = intent.getStringExtra("intent_title");
        presenter.loadData();
        linear_snap_up_back.setOnClickListener(this);
        setupClickListeners();
    }

    /**
     * Only the back container, whose listener is set in initData, is handled; other ids fall
     * through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tf:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public void initViews() {
        presenter = new RankTabPresenter(this);
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackUtil.trackPage(getApplicationContext(), "");
    }

    public void setupClickListeners() {
        //去设置网络
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(SnapUpNewActivity.this);
            }
        });
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
