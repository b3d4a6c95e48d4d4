/*
 * One page of the discount list: a recycler inside a swipe-to-refresh layout, plus loading, error
 * and empty panels, all exposed to a DiscountListPresenterImpl through DiscountListView. Page
 * parameters go from newInstance into the arguments bundle, and initRootView reads them back;
 * onVisibleLoad reads them again if pageName is still null. initRecycler sets the layout manager,
 * marks the page prepared and calls lazyLoad, which loads only when the page is both visible and
 * prepared. Visibility changes are passed on to the presenter. The float, count and back-to-top
 * layouts come from the host, so the fragment must be attached to a DiscountActivity.
 */
package com.syneria.shoppingguide.page.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.syneria.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;
import com.syneria.shoppingguide.util.track.TrackUtil;

public class DiscountListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, DiscountListView {

    /**
     * Assigned in onAttach by casting the context. Attaching the fragment to any other activity
     * throws ClassCastException.
     */
    DiscountActivity activity;

    /**
     * Static, so it is shared by every instance. It is set to 1 when any instance resumes and to 0
     * when any instance pauses, so it reflects whichever page changed last.
     */
    public static int visibleState = 0;
    private int pageIndex;
    private int pageId;
    private String pageName, pageStrParam, pageFrom;


    /**
     * 绑定控件
     */
    @Bind(R.id.a03)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * 错误/Loading/空
     */
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;

    @Bind(R.id.q9)
    LinearLayout linearLoading;

    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.b0)
    Button btnErrorReload;

    @Bind(R.id.x0)
    RelativeLayout relativeEmptyBase;

    /**
     * 设置布局样式
     */
    private LinearLayoutManager layoutManager;
    private int pendingCount = 0;
    private DiscountListPresenter presenter;


    /**
     * 构造参数传递
     */
    public static
    DiscountListFragment newInstance(int position, String pagName, int pageIndex, String jumpParam, String jumpRelative) {
        Bundle fragBundle = new Bundle();
        fragBundle.putSerializable("page_id", position);
        fragBundle.putSerializable("page_name", pagName);
        fragBundle.putSerializable("page_index", pageIndex);
        fragBundle.putSerializable("PAGE_STR_PARAM1", jumpParam);
        fragBundle.putString("page_from", jumpRelative);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(fragBundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the root view returned by super. ButterKnife.unbind
        // in onDestroyView undoes this.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (DiscountActivity) context;
    }

    @Override
    protected void onVisibleLoad() {
        // When the page is user-visible, it restores its arguments if needed and reports the page
        // and an event. The event sends pageIndex + 1, so index 0 is sent as "1". It then marks
        // the presenter visible.
        super.onVisibleLoad();
        /**
         * 可见状态下调用
         */
        if (isUserVisible) {
            // 页面名称为空时重新读取页面参数
            if (pageName == null) {
                // The defaults of -1 for the id and 1 for the index apply only when the key is
                // absent from the arguments.
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
                pageStrParam = getArguments().getString("PAGE_STR_PARAM1");
                pageFrom = getArguments().getString("page_from");
            }
            // 页面埋点
            TrackUtil.trackPage(getContext(), "" + pageName);
            // 埋点
            TrackUtil.trackEvent(getContext(), "" + (pageIndex + 1), "", pageName, "" + pageId);

            LogUtil.debug("DiscountListFragment---onVisible--pageId-->" + pageId);

            // presenter is null until initPresenter has run, so an early visibility callback is
            // skipped.
            if (presenter != null) {
                presenter.setPageVisible(true);
            }

        }
    }


    @Override
    protected void onInvisibleLoad() {
        super.onInvisibleLoad();
        // The presenter is marked invisible only while isUserVisible is still set.
        if (isUserVisible) {
            if (presenter != null) {
                presenter.setPageVisible(false);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
    }


    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageStrParam() {
        return pageStrParam;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        // Delegates to the host activity. The result is null until that activity's onCreate has
        // looked the layout up.
        return activity.getFloatLayout();
    }

    @Override
    public LinearLayout getCountLayout() {
        return activity.getCountLayout();
    }

    @Override
    public LinearLayout getBackTopLayout() {
        return activity.getBackTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRecycler() {
        recyclerGoodsList.setHasFixedSize(true);
        // getLayoutManager returns null until this line runs. lazyLoad also uses this manager to
        // read the last visible item.
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));

        // Must be set before lazyLoad, which does nothing unless both isVisible and isPrepared are
        // true.
        isPrepared = true;

        lazyLoad();
        // The refresh listener is attached after the first load attempt. A pull then calls
        // onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetSettingListener();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bg, container, false);

        // Reading the arguments here makes the page getters valid before the page ever becomes
        // visible.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageStrParam = getArguments().getString("PAGE_STR_PARAM1");
        pageFrom = getArguments().getString("page_from");

    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);

        // Both flags are required, so a page that is prepared but off screen, or visible before
        // initRecycler, loads nothing.
        if (isVisible && isPrepared) {
            // Resets the position to 1 before deciding whether this is a first load.
            presenter.updatePosition(1);

            if (recyclerGoodsList != null) {
                // A missing adapter marks the first load: the list is prepared, then data is
                // fetched with 70004, a different code from the 70001 that onRefresh passes. Once
                // an adapter exists, only the position is updated from the last visible row; for
                // example, row 12 visible gives updatePosition(12).
                if (recyclerGoodsList.getAdapter() == null) {
                    if (hostActivity != null) {
                        presenter.prepareList();
                        presenter.loadData(70004);
                    }
                } else {
                    presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
                }
            }

        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with the code 70001.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onPushIntent(Intent intent) {
    }

    /**
     * 生命周期
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so nothing may touch the recycler or the panels
        // once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause write to the shared static field, not to a per-page flag.
        visibleState = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 0;
    }

    /**
     * 设置错误界面（网络无连接）的点击事件，进入网络设置页面
     */
    public void setNetSettingListener() {
        // Each call installs a new listener on the bound text. It is called from initRecycler,
        // after binding.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(getActivity());
            }
        });
    }

}
