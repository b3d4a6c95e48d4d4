/*
 * Shows one round's goods list as a lazily loaded page. newInstance packs the round bean, page
 * index and source label into the arguments; createRootView inflates the layout and reads them
 * back; initView sets up the list and calls loadData. loadData acts only once the page is both
 * visible and prepared: the first time it starts the DdqListPresenter and requests data, and later
 * it only reports the last visible position. The floating, count, back-to-top, coordinator and app
 * bar views come from DdqActivity's static getters, so they are null before that activity runs
 * initData or after it is destroyed.
 */
package com.syneria.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqListView;
import com.syneria.shoppingguide.page.index.ddq.presenter.IDdqListPresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 商品列表
 */
public class DdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {
    @Bind(R.id.a03)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.x0)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;

    private IDdqListPresenter presenter;
    private String pageFrom;

    /**
     * Builds the fragment with the three arguments that createRootView and loadStatistics read
     * back. page_index goes in as a boxed Integer, which getInt still returns.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean data, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        DdqListFragment fragment = new DdqListFragment();
        args.putSerializable("page_obj", data);
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onPushIntent(Intent intent) {

    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenter(this);
    }

    int pageCount = 0, lastPosition = 0;
    private String roundShow;
    private int pageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class; the view getters
        // return null before this runs and again after onDestroyView unbinds.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public Activity getHostActivity() {

        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // use a linear layout manager
        // 设置ItemDecoration
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(),
                10023, 15);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        // isPrepared must be set before loadData, which does nothing until both it and
        // isVisibleToUser are true. A page created while hidden stays unloaded until loadData runs
        // again after it becomes visible.
        isPrepared = true;
        loadData();//初始化加载
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetErrorListener();
    }

    /**
     * Replaced in createRootView by the bean from the arguments; the empty instance only covers
     * calls made before that.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int loadState = 0;

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getTitleText() {
        return roundShow;
    }

    @Override
    public String getSubtitleText() {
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
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsLauncher.openSettings(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getFloatLayout() {

        // Delegates to DdqActivity's static field, which holds the views of the latest activity
        // instance to run initData, not necessarily this fragment's host.
        return DdqActivity.getFloatLayout();
    }

    @Override
    public LinearLayout getCountLayout() {
        return DdqActivity.getCountLayout();
    }

    @Override
    public LinearLayout getBackTopLayout() {
        return DdqActivity.getBackTopLayout();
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
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
    }


    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bs, container, false);
        // Requires page_obj to be present, as newInstance supplies it, since getRound_show is
        // called on it right away.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");

    }

    @Override
    protected void loadStatistics() {
        super.loadStatistics();
        // Only tracks while the page is showing; if roundShow is still null, the arguments are
        // read here first.
        if (isShowing) {
            if (roundShow == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
                pageFrom = getArguments().getString("page_from");
            }
            TrackUtil.trackPage(getContext(), "" + roundShow);
            // The event reports the page one-based, so pageIndex 0 is sent as "1".
            TrackUtil.trackEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onRoundChanged() {
        super.onRoundChanged();
        if (isShowing) {
            if (roundBean.getRound_show() != null) {
            }

        }
    }

    @Override
    protected void loadData() {

        // Both flags are inherited from BaseFragment; when either is false the call is a no-op.
        if (isVisibleToUser && isPrepared) {

            // Position 1 is reported on every load, then replaced by the last visible position
            // when the list already has an adapter.
            presenter.updatePosition(1);
            // A missing adapter means no data has been shown yet, so this branch runs the initial
            // init and request with code 70004. Both are skipped while mActivity is null.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.init();
                    presenter.requestData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {

        // Called by SwipeToLoadLayout when the user pulls down, because initView registers this
        // fragment as its listener; it always requests with code 70001.
        presenter.requestData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Static flag set to 1 in onResume and 0 in onPause and shared by every instance, so it
     * reflects whichever fragment changed it last.
     */
    public static int resumed = 0;

    @Override
    public void onResume() {
        super.onResume();
        resumed = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = 0;
    }
}
