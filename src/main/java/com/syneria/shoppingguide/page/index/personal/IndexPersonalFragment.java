/*
 * Runs a user page as a child fragment that hands its bound widgets to an
 * IndexPersonalPresenterImpl through the IndexPersonalView getters. createPresenter builds the
 * presenter and createContentView binds the views. initViewsAndData then wires the click and
 * scroll listeners, calls presenter.init and marks the views ready, so loadDataIfVisible can ask
 * the presenter to load once. Each visible pass notifies the presenter, fires its first-visible
 * hook a single time and opens the login screen once if NetworkUtil reports no login. Taps on rows
 * are routed by view id to presenter actions or to the settings screen.
 */
package com.syneria.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.syneria.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.page.personal.setting.UserSettingActivity;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.ui.widget.NotifyingScrollView;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.NetworkUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.ScrollTitleHelper;

/**
 * The fragment is its own click listener, so a single onClick handles every row registered in
 * initViewsAndData.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {
    /**
     * These fields are package-private because the ViewBinder in this package assigns them
     * directly. They are null before binding and after onDestroyView.
     */
    @Bind(R.id.r8)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.r9)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.yh)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.hc)
    ImageView img_personal_user_logo;
    @Bind(R.id.a4y)
    TextView tv_personal_login_register;
    @Bind(R.id.a50)
    TextView tv_personal_user_name;
    @Bind(R.id.r4)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.a4z)
    TextView tv_personal_save_money_value;
    @Bind(R.id.u8)
    LinearLayout linearToMyOrder;
    @Bind(R.id.u7)
    LinearLayout linearToMyCar;
    @Bind(R.id.r0)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.r1)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.r7)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.r5)
    LinearLayout linearPersonalService;
    @Bind(R.id.qx)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.r2)
    LinearLayout linear_personal_help;
    @Bind(R.id.r6)
    LinearLayout linearPersonalShare;
    @Bind(R.id.r_)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.us)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.a55)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.a53)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.a51)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.ra)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.ut)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.a56)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.a54)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.a52)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.o3)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.a4w)
    TextView tv_personal_app_update_download_status;

    /**
     * Only createPresenter sets this field. initViewsAndData and onResume call the presenter
     * without a null check, so it must exist before they run.
     */
    private IndexPersonalPresenter presenter;
    /**
     * Set to true after the first login check whatever its outcome, so the redirect is attempted
     * at most once per fragment instance.
     */
    private boolean loginChecked = false;
    /**
     * Guards presenter.onFirstVisible so that it runs only on the first visible pass in which the
     * presenter exists.
     */
    private boolean dataLoaded = false;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    /**
     * ScrollView监听事件，监听滑动效果
     */
    private void initScrollListener() {
        // Each scroll event passes the new and previous vertical offsets t and oldt, together with
        // the title bar layout, to ScrollTitleHelper.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollTitleHelper.updateTitleBar(getAppContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * 如果用户未登录，隐式跳转到登录页
     */
    private void redirectToLoginIfNeeded() {
        if (!loginChecked) {
            //如果用户未登录，隐式跳转到登录页
            if (!NetworkUtil.isLogin(getAppContext())) {
                // When hostActivity is null no login screen opens, yet loginChecked is still set
                // below, so later visible passes do not retry.
                if (hostActivity != null) {
                    Intent loginIntent = new Intent(hostActivity, UserLoginActivity.class);
                    hostActivity.startActivity(loginIntent);
                }
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    private void openSettingPage() {
        Intent intent = new Intent(getHostContext(), UserSettingActivity.class);
        getHostContext().startActivity(intent);
    }

    /**
     * Stores the tag under the key "tag" in a bundle set through setFragmentArguments, so a
     * fragment built here always carries that argument.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setFragmentArguments(bundle);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the superclass call so that the finder searches the hierarchy it
        // built. Any missing required id throws here.
        View rootView = super.createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void loadDataIfVisible() {
        // Loads only when the fragment is visible, not yet fetched and has its views ready.
        // initViewsAndData calls this right after setting viewsReady, so data loads at once if the
        // fragment is already visible.
        try {
            if (visible && !dataFetched && viewsReady) {
                // dataFetched is set only after loadData returns. If loadData throws, the
                // exception is logged, the flag stays false and a later call retries.
                presenter.loadData();
                dataFetched = true;
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->"+e.toString());
        }

    }

    @Override
    public TextView getTvPersonalVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // visible is read after the superclass call, so any change the superclass makes to it
        // applies here.
        if (visible) {
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // presenter.onVisible runs on every visible pass and onFirstVisible runs once. If the
            // presenter is still null, both are skipped and dataLoaded stays false, so
            // onFirstVisible fires on the first later pass after the presenter exists.
            if (null != presenter) {
                presenter.onVisible();
                if (!dataLoaded) {
                    presenter.onFirstVisible();
                    dataLoaded = true;
                }
            }
            //如果用户未登录，隐式跳转到登录页
            redirectToLoginIfNeeded();
            // 统计
            TrackUtil.track(getAppContext(), "");
        }
    }

    @Override
    public TextView getTvPersonalVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    protected void onBecomeInvisible() {
        super.onBecomeInvisible();
        // Logs only when visible is still true after the superclass call.
        if (visible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public ImageView getImgPersonalUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    protected void initViewsAndData() {
        // Each listed row registers this fragment as its listener. Rows left out here, such as the
        // save-money layout, never reach onClick.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // presenter.init runs after the listeners are set. viewsReady must be true before
        // loadDataIfVisible, or its guard skips loading.
        presenter.init();
        initScrollListener();
        viewsReady = true;
        loadDataIfVisible();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and rootView is
        // not added to it here.
        rootView = inflater.inflate(R.layout.bz, container, false);
    }

    @Override
    public void createPresenter() {
        // Passes this fragment as the IndexPersonalView whose getters the presenter reads.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getTvPersonalUserName() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getLinearPersonalSaveMoneyBase() {
        return linear_personal_save_money_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call nulls all bound fields, so any getter the presenter
        // calls after this returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getTvPersonalSaveMoneyValue() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getLinearPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getLinearPersonalUpdateOld() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getTvPersonalVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getTvPersonalVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public LinearLayout getLinearPersonalUpdatePro() {
        return linearPersonalUpdatePro;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, and ids not in the switch do nothing. The numeric arguments pass
        // through unchanged: a tap on R.id.u7 calls presenter.openTradePage(30001), while R.id.u8
        // passes 30002.
        switch (view.getId()) {
            case R.id.qx: // 关于我们
                presenter.openPersonalPage(20009);
                break;
            case R.id.r9: // 前往设置页
                openSettingPage();
                break;
            case R.id.u8: // 我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.u7: // 购物车
                presenter.openTradePage(30001);
                break;
            case R.id.r0: // 我的收藏
                presenter.openPersonalPage(20005);
                break;
            case R.id.r1: // 我的足迹
                presenter.openPersonalPage(20006);
                break;
            case R.id.r7: // 意见反馈
                presenter.openPersonalPage(20007);
                break;
            case R.id.r5: // 在线客服
                presenter.openPersonalPage(20008);
                break;
            case R.id.r2: // 帮助中心
                presenter.openPersonalPage(20010);
                break;
            case R.id.r6: // 邀请好友
                presenter.share();
                break;
            // The two update rows call separate presenter methods, one for the Old group of views
            // and one for the Pro group.
            case R.id.r_:
                presenter.updateOldVersion();
                break;
            case R.id.ra:
                presenter.updateProVersion();
                break;
        }
    }

    @Override
    public LinearLayout getLinearVersionNamePro() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getTvPersonalVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onBecomeVisible, this calls presenter.onVisible without a null check and never
        // triggers onFirstVisible or the login redirect.
        if (visible) {
            presenter.onVisible();
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    /**
     * Like the other getters, this returns the bound field directly, which is null outside the
     * window between bind and unbind.
     */
    @Override
    public LinearLayout getLinearDownloadStatusPro() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getTvPersonalAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }
}
