/*
 * Shows one rush-buy round as a vertical goods list inside IndexDdqNewFragment's pager.
 * newInstance stores the round and its page index as arguments and initView reads them back.
 * initData sets up the recycler, marks the view initiated and calls lazyLoad, which asks
 * IndexDdqNewListPresenter to build and load the list the first time the page is visible. The
 * fragment serves as that presenter's IndexDdqListView and passes through the parent's static
 * floating and app-bar views. A touch listener expands a collapsed app bar on downward drags
 * instead of letting pull-to-refresh start.
 */
package com.syneria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.syneria.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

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

    /**
     * Raw screen coordinates of the previous touch event, so each move is measured against the one
     * before it.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * 当前页面可见状态
     */
    public static int pagePaused = 0;

    private String roundShow;
    private LinearLayoutManager layoutManager;
    private int pageIndex;
    private DdqListPresenter presenter;
    /**
     * Starts as an empty bean, so getRoundBean returns a bean even before initView replaces it
     * with the round from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int retryCount = 0;

    /**
     * The index is stored with putSerializable and read back with getInt; this works because the
     * Bundle holds it as a boxed Integer.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean, int pageIndex) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("page_obj", bean);
        arguments.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class returned; they stay null until
        // this call.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPushIntent(Intent intent) {

    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if (isUserVisible && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // isViewInitiated is set in initData just before its own lazyLoad call, so a visible page
        // whose recycler is not yet configured loads nothing.
        if (isUserVisible && isViewInitiated) {
            // Position 1 is the default for a page that has never loaded. A page that already has
            // an adapter overwrites it below with its last visible item, for example 12 when rows
            // up to index 12 are on screen.
            presenter.setPosition(1);
            // No adapter means this page has never loaded, so the list is set up and the first
            // load is requested with code 70004; onRefresh uses 70001 instead. When mActivity is
            // null, nothing is loaded.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        //初始化
        presenter = new IndexDdqNewListPresenter(this);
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
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getTitleText() {
        // Both text getters return null, so the presenter gets no title or subtitle from this
        // page.
        return null;
    }

    @Override
    public String getSubtitleText() {
        return null;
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

    @Override
    public RelativeLayout getFloatLayout() {
        // These getters read the parent's static fields at call time. They return null before the
        // parent's initView has run and after its onDestroyView has cleared them.
        return IndexDdqNewFragment.getFloatLayout();
    }

    @Override
    public LinearLayout getCountLayout() {
        return IndexDdqNewFragment.getCountLayout();
    }

    @Override
    public LinearLayout getBackTopLayout() {
        return IndexDdqNewFragment.getBackTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initData() {
        // Tells the recycler that item changes never alter its own size, so it can skip
        // re-measuring itself on those changes.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));

        //设置recyclerView初始化完成
        isViewInitiated = true;
        // lazyLoad reads layoutManager and the recycler's adapter, so this call must come after
        // the recycler setup above and after isViewInitiated is set.
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(getActivity());
            }
        });

        // Watches drags on the refresh layout without consuming them: onTouch returns false, so
        // scrolling and pull-to-refresh still receive every event.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        /*本次滑动距离*/

                        int offsetX = rawX - lastTouchX;
                        int offsetY = rawY - lastTouchY;
                        // Updated on every move, so the next offset is measured from this event
                        // rather than from the first touch.
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        // Only downward drags count. Example: down at y=400 and a move to y=430
                        // give offsetY=30. At an app-bar offset of -120 the bar is partly
                        // collapsed, so it is expanded with animation and refresh is disabled, and
                        // this drag opens the bar instead of starting a refresh. At offset 0,
                        // refresh is turned back on.
                        if (offsetY > 0) {
                            //向下滑动,标题栏不可见
                            if (IndexDdqNewFragment.appBarVerticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }

                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bs, container, false);
        //获取Bundle中的参数
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        // Requires the arguments set by newInstance. roundShow is the round label that onVisible
        // sends to tracking.
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            // Re-reads the arguments only if roundBean was left null; initView normally sets it
            // already.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            TrackUtil.trackPage(getContext(), "" + roundShow);
            // The event carries the one-based page number, so pageIndex 0 is sent as "1", and the
            // round label fills the remaining values.
            TrackUtil.trackEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads through the presenter with code 70001, not the 70004 used for
        // the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pagePaused is 1 while a list page is resumed and 0 after onPause. Because it is static,
        // it shows the state of whichever list page changed last.
        pagePaused = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pagePaused = 0;
    }
}
