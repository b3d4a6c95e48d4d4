/*
 * Hosts the personal settings screen, a second-level page under the personal center. The Activity
 * only binds widgets and hands them out through SettingView getters. UserSettingPresenter, created
 * in initViews, does the real work when initData calls its init. The only click handled here is
 * the top-left back layout, which finishes the page.
 */
package com.syneria.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.personal.setting.presenter.SettingPresenter;
import com.syneria.shoppingguide.page.personal.setting.presenter.UserSettingPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;

/*
* 个人设置页-个人中心页二级页
* */
public class UserSettingActivity extends BaseActivity implements SettingView {
    /**
     * Created in initViews and used in initData, so initViews must run first or init() hits a null
     * presenter.
     */
    private SettingPresenter presenter;
    // Views
    @Bind(R.id.q6)
    LinearLayout linearLeftBack;
    @Bind(R.id.a91)
    TextView tvTopTitle;
    @Bind(R.id.ta)
    LinearLayout linear_setting_edt_pass;
    @Bind(R.id.t_)
    LinearLayout linear_setting_clear_cache;
    @Bind(R.id.a7s)
    TextView tv_setting_cache_size;
    @Bind(R.id.tb)
    LinearLayout linear_setting_notification;
    @Bind(R.id.a7u)
    TextView tv_setting_logout;

    @Override
    public int getLayoutId() {
        return R.layout.au;
    }

    @Override
    protected void initParams() {

    }

    /**
     * Passing this gives the presenter the Activity as its SettingView; its constructor
     * immediately reads getActivity() and getPageIntent().
     */
    @Override
    public void initViews() {
        presenter = new UserSettingPresenter(this);

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The presenter's init reads the getters below, so the bound widget fields must be non-null by
     * this point.
     */
    @Override
    public void initData(Bundle state) {
        linearLeftBack.setOnClickListener(this);

        presenter.init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the intent field inherited from BaseActivity; the presenter reads the "intentBean"
     * extra from it.
     */
    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public LinearLayout getEditPassLayout() {
        return linear_setting_edt_pass;
    }

    @Override
    public LinearLayout getClearCacheLayout() {
        return linear_setting_clear_cache;
    }

    @Override
    public TextView getCacheSizeText() {
        return tv_setting_cache_size;
    }

    @Override
    public LinearLayout getNotificationLayout() {
        return linear_setting_notification;
    }

    @Override
    public TextView getLogoutText() {
        return tv_setting_logout;
    }

    public void closePage() {
        finish();
    }

    /**
     * Only the back layout is registered with this listener (in initData); the settings rows get
     * their own listeners from the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.q6:
                closePage();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields through UserSettingActivity$$ViewBinder once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
