/*
 * A discount screen with a title bar, an error/reload panel, a frame that receives an inflated
 * custom tab layout, and a view pager, handed to a DiscountPresenterImpl through
 * DiscountActivityView. onCreate looks up the pager, the counter texts and the shared float, count
 * and back-to-top layouts, which DiscountListFragment pages reach through the public getters.
 * initViews creates the presenter, and initData then fills the tab frame, reads the title extra
 * and starts the presenter's load, so initViews must run before initData. Clicks on the back
 * layout close the screen, and the network-error text opens system settings.
 */
package com.syneria.shoppingguide.page.discount;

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
import com.syneria.shoppingguide.page.discount.presenter.DiscountPresenter;
import com.syneria.shoppingguide.page.discount.presenter.DiscountPresenterImpl;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.track.TrackUtil;

public class DiscountActivity extends BaseActivity implements DiscountActivityView {

    /**
     * These three layouts stay null until onCreate has looked them up. Fragments that call the
     * getters before that point receive null.
     */
    private LinearLayout countLayout, backTopLayout;
    private RelativeLayout floatLayout;

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Bind(R.id.a8f)
    TextView tv_title;


    @Bind(R.id.i6)
    ImageView img_title;

    /**
     * ErrorReloadLayout
     */
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.q6)
    LinearLayout linear_left_back;
    @Bind(R.id.b0)
    Button btnErrorReload;
    private DiscountPresenter presenter;
    @Bind(R.id.a06)
    FrameLayout tab;

    /**
     * The "Title" default is replaced in initData by the "intent_title" extra. getStringExtra
     * returns null when that extra is absent.
     */
    private String title = "Title";
    private CustomTabLayout tabLayout;
    /**
     * Public and also returned by getViewPager, so the presenter and other code share this one
     * pager instance.
     */
    public HackyViewPager viewPager;
    private TextView positionText, totalText;

    public LinearLayout getCountLayout() {
        return countLayout;
    }

    public LinearLayout getBackTopLayout() {
        return backTopLayout;
    }

    public RelativeLayout getFloatLayout() {
        return floatLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a7;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = (HackyViewPager) findViewById(R.id.a_e);
        positionText = (TextView) findViewById(R.id.a2p);
        totalText = (TextView) findViewById(R.id.a2q);
        countLayout = (LinearLayout) findViewById(R.id.o_);
        backTopLayout = (LinearLayout) findViewById(R.id.oa);
        floatLayout = (RelativeLayout) findViewById(R.id.x1);
    }

    @Override
    public void initViews() {
        // initData calls presenter.loadData, so the presenter must exist before initData runs.
        presenter = new DiscountPresenterImpl(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tab view is inflated against the frame with attachToRoot false, then added
        // explicitly. tabLayout is then found inside that frame.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.h4, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.cm);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        title = intent.getStringExtra("intent_title");
        // tabLayout is assigned just above, so getTabLayout no longer returns null when the
        // presenter loads.
        presenter.loadData();
        // The activity itself is the click listener; onClick maps the back layout's id to
        // closeActivity.
        linear_left_back.setOnClickListener(this);
        setNetSettingListener();
    }

    @Override
    protected void initListeners() {
    }

    public void closeActivity() {
        finish();

    }


    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(DiscountActivity.this);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back layout's id is handled. Clicks on any other view do nothing here.
        switch (v.getId()) {
            case R.id.q6:

                closeActivity();
                break;
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return DiscountActivity.this;
    }

    /**
     * 生命周期
     */

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is reported on every resume, with an empty page name.
        TrackUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
}
