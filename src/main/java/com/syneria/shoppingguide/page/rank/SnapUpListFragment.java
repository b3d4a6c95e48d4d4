/*
 * A list page hosted in SnapUpNewActivity. It reads its id, name, index and origin from the
 * arguments that newInstance builds, sets up a vertical recycler list and leaves loading, refresh
 * and positioning to SnapUpListPresenter through the RankView getters. Loading is lazy: lazyLoad,
 * called from initViews, acts only when isVisible and isPrepared are both true. The floating
 * count, position and back-to-top widgets come from the host activity, so the fragment must be
 * attached to a SnapUpNewActivity. Each visible event with ready views reports the page to
 * TrackUtil.
 */
package com.syneria.shoppingguide.page.rank;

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
import com.syneria.shoppingguide.page.rank.presenter.ISnapUpListPresenter;
import com.syneria.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;
import com.syneria.shoppingguide.util.track.TrackUtil;

public class SnapUpListFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener,
        RankView {

    /**
     * Created in initPresenter. lazyLoad and onRefresh use it, so it must be set before lazyLoad
     * runs.
     */
    private ISnapUpListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the arguments in initViews; pageId defaults to -1 and pageIndex to 1 when the key
     * is missing.
     */
    private int pageId;
    private String pageName;
    private String pageFrom;
    private int pageIndex;
    /**
     * A static flag shared by every instance: 1 after onPause and 0 after onResume, so the last
     * such call from any instance decides its value.
     */
    public static int pagePaused = 0;

    private int pageOffset = 0;

    /**
     * Assigned by SnapUpListFragment$$ViewBinder, which is why these fields are package-private
     * rather than private.
     */
    @Bind(R.id.a03)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.x0)
    RelativeLayout relativeEmptyBase;

    @Bind(R.id.qe)
    LinearLayout linearErrorReload;

    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.b0)
    Button btnErrorReload;

    @Bind(R.id.q9)
    LinearLayout linearLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must run on the root view before any getter below returns a view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Host activity, cast in onAttach, so attaching to any other activity throws
     * ClassCastException.
     */
    SnapUpNewActivity activity;

    /**
     * Stores the four values under the keys that initViews and onVisible read back, so the key
     * strings must match in both places.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SnapUpNewActivity) context;
    }

    /**
     * Order matters: the recycler gets its layout manager before lazyLoad, which may read
     * layoutManager to restore the position. isPrepared is set just before the call so that
     * lazyLoad can pass its guard.
     */
    @Override
    protected void initViews() {
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFrom = getArguments().getString("page_from");

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(),
                10014, 5));
        // 开始懒加载
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener is registered but refresh gestures are switched off, so onRefresh fires
        // only if refresh is enabled again.
        mSwipeToLoadLayout.setRefreshEnabled(false);

        setupNetErrorListener();
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.c7, container, false);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isViewReady) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs each time the fragment becomes visible and reports a page view once the views are
     * ready. If pageName is still null, id, name and index are read from the arguments again
     * first; pageFrom is not. The detail event sends pageIndex + 1, so index 0 is reported as "1".
     */
    @Override
    protected void onVisible() {
        //埋点
        super.onVisible();
        if (isViewReady) {
            LogUtil.log("SnapUpListFragment--onVisible--pageName-->" + pageName);
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            // Concatenating with "" turns a null name into the text "null" instead of passing
            // null.
            TrackUtil.trackPage(getContext(), "" + pageName);
            TrackUtil.trackPageDetail(getContext(), "" + (pageIndex + 1), "", pageName, "" + pageId);
            LogUtil.log("SnapUpListFragment--onVisible--pageName-->" + pageName);
            LogUtil.log("SnapUpListFragment--onVisible--pageId-->" + pageId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound fields stay null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenter(this);
    }


    /**
     * Sets position 1 first. If no adapter is set yet and mActivity exists, the presenter fills
     * the initial data and refreshes with 70004. Otherwise the last visible item position goes to
     * updatePosition, for example 12 when item 12 is the last one on screen, or -1 when no item is
     * visible.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initData();//初始化填充数据
                    presenter.refresh(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());//重新定位
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes with 70001, a different value from the 70004 that lazyLoad uses for the first
        // load.
        presenter.refresh(70001);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    @Override
    public String getPageName() {
        return pageName;
    }

    /**
     * Returns pageId under the name the presenter asks for.
     */
    @Override
    public int getCid() {
        return pageId;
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
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These widgets belong to the host activity, so the same objects are returned to any fragment
     * attached to it. They are null until the activity's onCreate has found them.
     */
    @Override
    public RelativeLayout getFloatLayout() {
        return activity.getFloatLayout();
    }

    @Override
    public TextView getPositionText() {
        return activity.getPositionText();
    }

    @Override
    public TextView getTotalText() {
        return activity.getTotalText();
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * The text view in the error layout opens settings through SettingsLauncher, using the host
     * activity.
     */
    public void setupNetErrorListener() {
        //去设置网络
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(SnapUpListFragment.this.getActivity());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        pagePaused = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pagePaused = 0;
    }
}
