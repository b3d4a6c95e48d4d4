/*
 * Shows a page with a navigation list, a tab strip over a view pager, and loading and error
 * layouts, which IndexNinePresenter reaches through the IndexNineView getters. Data is requested
 * once the fragment is both prepared by initView and visible, and only while the pager has no
 * adapter. Pull-to-refresh is enabled only while the app bar is fully expanded, and refresh is
 * handed to the presenter. Three floating layouts and the app bar offset sit in static fields for
 * other code to read, and a push intent's URL is passed to the presenter for a jump.
 */
package com.syneria.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.wt)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.a06)
    FrameLayout indicatorBase;
    private CustomTabLayout tabLayout;
    @Bind(R.id.a_e)
    HackyViewPager viewpager;
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    public SwipeToLoadLayout swipeToLoadLayout; // 下拉刷新控件
    public CoordinatorLayout coordinatorLayout; // 控制滚动多控件联动的容器控件
    public AppBarLayout appBarLayout; // 配合CoordinatorLayout使用，用于控制AppBarLayout子控件的滚动的通知

    /**
     * Static, so it holds the offset last reported by whichever instance's app bar moved most
     * recently; 0 means fully expanded, negative values mean scrolled up.
     */
    public static int appBarOffset = 0; // AppBarLayout布局滚动高度
    /**
     * Static, so the last initView to run decides which fragment's views these point to.
     */
    private static LinearLayout countLayout; // 位置/总数
    private static LinearLayout backTopLayout; // 回到顶部
    private TextView positionText;
    private TextView totalText;
    private IndexNinePresenter presenter;
    private static RelativeLayout floatLayout;

    // 推送相关
    private String jumpPageUrl = "";
    private boolean hasPendingJump = false;

    /**
     * Stores the tag in the argument bundle so it survives fragment re-creation, unlike a
     * constructor argument.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bv, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.a00);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.bv);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.a9);
    }

    public static LinearLayout getCountLayout() {
        return countLayout;
    }

    public static RelativeLayout getFloatLayout() {
        return floatLayout;
    }

    public static LinearLayout getBackTopLayout() {
        return backTopLayout;
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void initView() {
        // Inflating with attachToRoot false and then calling addView places the tab layout inside
        // indicatorBase exactly once, so the findViewById below finds the CustomTabLayout within
        // it.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.h9, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.cm);
        tabLayout.setTabTextSize(14f, 14f);
        tabLayout.setScrollOffset(5);
        // 设置下拉刷新监听
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts off and is turned on only by the offset listener below when the app bar
        // reports full expansion.
        swipeToLoadLayout.setRefreshEnabled(false);
        // 头部TabLayout相关
        floatLayout = (RelativeLayout) rootView.findViewById(R.id.x1);
        // 顶部Tab
        countLayout = (LinearLayout) rootView.findViewById(R.id.o_);
        // 底部Tab
        backTopLayout = (LinearLayout) rootView.findViewById(R.id.oa);
        // 顶部Tab
        positionText = (TextView) rootView.findViewById(R.id.a2p);
        // 底部Tab
        totalText = (TextView) rootView.findViewById(R.id.a2q);

        // 只有AppBarLayout完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: scrolling the header up by 120 pixels reports -120 and disables
                // refresh; returning to 0 enables it again.
                appBarOffset = verticalOffset;
                if (appBarOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // prepared must be set before lazyLoad, whose guard otherwise returns at once; if the
        // fragment is not visible yet, no load happens here.
        prepared = true;
        lazyLoad();
        setNetSettingClickListener();
    }

    @Override
    protected void lazyLoad() {
        if (!userVisible || !prepared) {
            return;
        }
        try {
            // An existing adapter means the pager was already filled, so becoming visible again
            // does not reload; later reloads go through onRefresh.
            if (viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        } catch (Exception er) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        TrackUtil.track(getTrackContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!hiddenFlag) {
            return;
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad, onRefresh and onNewIntent call presenter without a null check, so this must
        // have run before any of them.
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        // Example: with instances A then B, B's initView repoints the static layouts; when A is
        // destroyed this comparison fails and B's views stay reachable.
        if (floatLayout == rootView.findViewById(R.id.x1)) {// 静态控件仍是本页的才释放
            floatLayout = null;
            countLayout = null;
            backTopLayout = null;
        }
        super.onDestroyView();
        // Runs the generated ViewBinder's unbind, which nulls the @Bind fields, so getters such as
        // getViewPager return null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getAttachedActivity() {
        return attachedActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportHost() {
        // The child manager makes fragments created with it belong to this fragment rather than to
        // the activity.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    public void setNetSettingClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(getActivity());
            }
        });
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 外部activity传递intent调用fragment的onNewIntent
     */
    @Override
    public void onNewIntent(final Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // 解析数据
        final String pushIntentType = intent.getStringExtra("INTENT_FROM_TYPE");
        final IntentDataBean intentDataBean = (IntentDataBean) intent
                .getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + pushIntentType);
        // A push intent needs both the INTENT_FROM_TYPE extra and a serialized IntentDataBean
        // under intentBean; if either is absent the intent is ignored and the previous jumpPageUrl
        // stays.
        if (pushIntentType == null || intentDataBean == null) {
            return;
        }
        jumpPageUrl = intentDataBean.getUrl();
        hasPendingJump = true;
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPageUrl);
        // 最终跳转
        if (hasPendingJump) {
            // The URL goes to the presenter at once and the flag is cleared, so hasPendingJump is
            // false again when this method returns.
            presenter.handlePushJump(jumpPageUrl);
            hasPendingJump = false;
        }
    }
}
