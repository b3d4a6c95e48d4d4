/*
 * Hosts a screen whose tabs, pager and loading or error panels are driven by a DdqPresenter, which
 * reaches those views through the IndexDdqView getters. The presenter is created in initViews and
 * started in initData. initViews must therefore run before initData, since initData calls
 * presenter.init on that instance. Several layouts, the coordinator, the app bar and the app bar's
 * current offset are also published through static fields, so list fragments can reach them
 * without a reference to this activity.
 */
package com.syneria.shoppingguide.page.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqView;
import com.syneria.shoppingguide.page.index.ddq.presenter.IDdqPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

public class DdqActivity extends BaseActivity implements IndexDdqView {

    @Bind(R.id.xr)
    RelativeLayout relativeTabBac;
    private IDdqPresenter presenter;
    @Bind(R.id.q6)
    LinearLayout linear_left_back;
    private String title = "Title";
    @Bind(R.id.wq)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.a_e)
    HackyViewPager viewpager;

    /**
     * Static so DdqListFragment can read them through the static getters; they hold the views of
     * the most recent instance whose initData ran.
     */
    private static RelativeLayout floatLayout;
    private static LinearLayout countLayout;
    private static LinearLayout backTopLayout;

    private TextView positionText, totalText;
    public static CoordinatorLayout coordinatorLayout;

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static AppBarLayout appBarLayout;

    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    public static RelativeLayout getFloatLayout(){
        return floatLayout;
    }

    public static LinearLayout getCountLayout() {
        return countLayout;
    }

    public static LinearLayout getBackTopLayout() {
        return backTopLayout;
    }

    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * Opens the device settings screen when the network-error hint text is tapped.
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsLauncher.openSettings(DdqActivity.this);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Overwrites the shared static views with this instance's views, so any fragment reading
        // the static getters afterwards sees this layout.
        floatLayout = (RelativeLayout) findViewById(R.id.x1);
        countLayout = (LinearLayout) findViewById(R.id.o_);
        backTopLayout = (LinearLayout) findViewById(R.id.oa);
        positionText = (TextView) findViewById(R.id.a2p);
        totalText = (TextView) findViewById(R.id.a2q);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.bv);
        appBarLayout = (AppBarLayout) findViewById(R.id.a9);
        // Keeps appBarOffset equal to the app bar's latest vertical offset as it collapses or
        // expands.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                appBarOffset = offset;
            }
        });
        linear_left_back.setOnClickListener(this);
        // Relies on presenter having been created by initViews; it is null otherwise.
        presenter.init();
        initNetErrorListener();
    }



    @Override
    protected void initListeners() {
    }

    @Override
    protected void initParams() {

    }

    /**
     * Static and written in this class only by the app bar listener; it starts at 0 and keeps its
     * last value after this activity is destroyed.
     */
    public static int appBarOffset = 0;

    @Override
    public void onClick(View view) {
        // Only the back control (R.id.q6) is handled; clicks from any other view fall through and
        // do nothing.
        switch (view.getId()) {
            case R.id.q6:
                closePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared statics only when they still belong to this instance's layout. If a
        // newer instance has already replaced them, destroying the old one leaves the newer views
        // in place.
        if (coordinatorLayout == findViewById(R.id.bv)) {
            floatLayout = null;
            countLayout = backTopLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view with an empty page name each time the screen returns to the
        // foreground.
        TrackUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    @Override
    public void initViews() {
        presenter = new DdqPresenter(this);
    }

    public void closePage() {
        this.finish();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public FragmentManager getManager() {

        return getSupportFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }


}
