/*
 * Parent fragment of the rush-buy page. It inflates a layout holding a tab indicator and a view
 * pager, and hands itself to IndexDdqNewPresenter as an IndexDdqView so the round list can be
 * loaded once. initView fills the static layout fields; initData then registers listeners, sets
 * isPrepared and calls lazyLoad, which loads only while the page is visible and the pager has no
 * adapter yet. The static fields and appBarVerticalOffset are shared with IndexDdqNewListFragment,
 * which reads them to drive the floating controls and to expand the app bar. onDestroyView
 * releases them only while they still belong to this instance.
 */
package com.syneria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.syneria.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.xr)
    RelativeLayout relativeTabBac;
    @Bind(R.id.wq)
    RecyclerIndicatorView recIndicator;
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

    /**
     * Static so the child list pages can reach these views without a reference to this fragment;
     * each call to initView overwrites them with the newest instance's views.
     */
    private static LinearLayout countLayout;
    private static RelativeLayout floatLayout;
    private static LinearLayout backTopLayout;
    private TextView positionText;
    private TextView totalText;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    /**
     * Last vertical offset reported by appBarLayout: 0 when fully expanded and negative as it
     * collapses. The list page expands the bar whenever it sees a value below 0.
     */
    public static int appBarVerticalOffset = 0;

    private DdqPresenter presenter;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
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

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * 获取实例
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag is kept in the arguments Bundle, which is restored when the fragment is
        // recreated; nothing in this class reads it back.
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPushIntent(Intent intent) {

    }

    /**
     * Both isUserVisible and isPrepared must be true. A page that is built but not visible loads
     * nothing until lazyLoad runs again.
     */
    @Override
    protected void lazyLoad() {
        //第二步判断frgment是否加载过页面数据
        if (isUserVisible && isPrepared) {
            try {
                // A null adapter means the round list has not yet been loaded into the pager, so
                // repeated calls do not reload it. A null viewpager, as after unbind, also skips
                // the load.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadRoundList();
                }
            } catch (Exception e) {
                // Any exception from the load is logged and swallowed, so the loading and error
                // views stay as they were.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Records a page view with an empty page name each time the page becomes visible to the
        // user.
        TrackUtil.trackPage(getContext(), "");
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        if (isFirstLoad) {

        }
    }

    @Override
    protected void initData() {
        //得到头部偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Stored for the list page's touch handler, which reads it to decide whether to
                // expand the app bar.
                appBarVerticalOffset = verticalOffset;
            }
        });

        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user open the device settings from the network error view.
                SettingsLauncher.openSettings(getActivity());
            }
        });
        //第一步设置view创建完成，可以开始加载页面数据
        isPrepared = true;
        // isPrepared must be set before this call, because lazyLoad does nothing while it is
        // false.
        lazyLoad();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData registers a listener on appBarLayout from here, so these lookups must have run
        // first or that call throws a NullPointerException.
        rootView = inflater.inflate(R.layout.br, container, false);
        floatLayout = (RelativeLayout) rootView.findViewById(R.id.x1);
        countLayout = (LinearLayout) rootView.findViewById(R.id.o_);
        backTopLayout = (LinearLayout) rootView.findViewById(R.id.oa);
        positionText = (TextView) rootView.findViewById(R.id.a2p);
        totalText = (TextView) rootView.findViewById(R.id.a2q);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.bv);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.a9);
    }


    /**
     * The presenter receives this fragment as its IndexDdqView and reaches the pager, indicator
     * and loading views through the getters below.
     */
    @Override
    public void initPresenter() {
        //创建 Presenter
        presenter = new IndexDdqNewPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // If another instance has run initView since, the statics point at its views and differ
        // from the app bar in this root view, so they are left for that instance. All five are
        // cleared only while they are still this page's views.
        if (appBarLayout == rootView.findViewById(R.id.a9)) {// 静态控件仍是本页的才释放
            countLayout = null;
            floatLayout = null;
            backTopLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
        super.onDestroyView();
        // Unbinding nulls the bound fields, so lazyLoad's viewpager null check skips any load
        // after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getManager() {
        // The child fragment manager nests the pager's pages in this fragment's lifecycle.
        return getChildFragmentManager();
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

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

}
