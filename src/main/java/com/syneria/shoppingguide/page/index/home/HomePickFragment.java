/*
 * Shows the home pick list as a two-column grid with pull-to-refresh, an error view, a retry
 * button and a network-settings link, with PickEventDispatcher loading data through the
 * RecyclerPageView getters. initEvents reads the page arguments, builds the grid, marks the
 * fragment prepared and calls lazyLoad, which loads only once the page is also visible. Push
 * intents arriving through onNewIntent pass their jump URL to the dispatcher both directly and
 * through a static field. Floating counters, back-to-top, the mask and the float-shown flag come
 * from static IndexHomeFragment members, and a refresh also asks IndexHomeFragment and the host
 * IndexActivity to reload.
 */
package com.syneria.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.home.presenter.PickEventDispatcher;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.syneria.shoppingguide.util.track.TrackUtil;

public class HomePickFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, RecyclerPageView {

    @Bind(R.id.a03)
    RecyclerView recyclerNewsArrival;  //数据列表视图
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;  //刷新控件
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;//网络异常加载视图
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;//加载失败跳转到网络设置
    @Bind(R.id.b0)
    Button btnErrorReload; //重试
    private PickEventDispatcher presenter; //页面控制
    private GridLayoutManager layoutManager;
    /**
     * Set true by lazyLoad and never reset in this class; here it is only read by the log lines.
     */
    private boolean otherBuyTimerStarted = false;//其它购买倒计时是否开始
    /**
     * Set true by onVisible and lazyLoad and cleared by onInvisible, so it tracks whether the page
     * is currently shown.
     */
    private boolean showTop;  //需要显示顶部视图
    private boolean dataRequested = false;//数据是否已请求
    /**
     * These stay null until initEvents or onVisible reads the arguments, and a null argument stays
     * null because no empty-text default is used.
     */
    private String pageName;
    private String pageId;
    private int pageIndex;

    public HomePickFragment() {
    }

    /**
     * 获取实例
     *
     * @param pageName  页面标题
     * @param pageId    页面 ID
     * @param pageIndex 页面位置下标
     */
    public static HomePickFragment newInstance(String pageName, String pageId, int pageIndex) {
        // Values are stored as given, so a null name or id remains null, unlike the category
        // fragment, which turns them into text.
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding to the root from the base class makes the @Bind fields usable until
        // onDestroyView.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // intent must not be null: the log lines accept null, but getStringExtra below would fail
        // on it.
        LogUtil.log("HomePickFragment----->" + intent);
        LogUtil.log("HomePickFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean jdpush = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Both extras, INTENT_FROM_TYPE and intentBean, must be present; otherwise the intent is
        // only logged and ignored.
        if (intentFromType != null && jdpush != null) {
            // The jump type is read only for logging; only the URL drives the dispatcher.
            int jumpType = jdpush.getType();
            String jumpValue = jdpush.getUrl();
            LogUtil.log("HomePickFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // Storing the URL in the static field before handing it over leaves it readable
            // elsewhere until onRefresh resets it to empty text.
            PickEventDispatcher.jumpUrl = jumpValue;
            presenter.handleJumpUrl(jumpValue);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        super.onInvisible();
        showTop = false;  //不需要显示顶部视图
        if (isLoaded && mActivity != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Called from initEvents once isPrepared is true, and does nothing while the page is not
        // visible.
        if (isVisible && isPrepared) {
            presenter.setPosition(1);
            otherBuyTimerStarted = true;
            dataRequested = true;
            showTop = true; //显示顶部视图
            // A null adapter means no data has been shown yet, so a full load is requested;
            // otherwise the items are kept and only the position moves to the last visible grid
            // item.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }


    @Override
    public void initPresenter() {
        // loadData, handleJumpUrl and setPosition are all called on this, so it must exist before
        // lazyLoad, onRefresh or onNewIntent run.
        presenter = new PickEventDispatcher(this);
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
    protected void initEvents() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // Falls back to page 1 when the index argument is absent.
        pageIndex = getArguments().getInt("page_index", 1);
        recyclerNewsArrival.setHasFixedSize(true);
        // Must be created before lazyLoad, because the reload branch there reads its last visible
        // position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        final HomeSpaceItemDecoration spaceItemDecoration = new HomeSpaceItemDecoration(
                getActivity().getApplicationContext(), 5);
        recyclerNewsArrival.addItemDecoration(spaceItemDecoration);
        // isPrepared has to be true before lazyLoad; the refresh listener is attached afterwards,
        // so it is registered whether or not loading ran.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        initNetErrorListener();
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bj, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        // Tracking runs only while the base class holds an activity reference.
        if (mActivity != null) {
            showTop = true;  //显示顶部视图
            // A null pageId means initEvents has not run yet or the id argument was null, so the
            // arguments are read again here.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            TrackUtil.trackPageName(getContext(), pageName);
            // pageIndex is sent as text, for example 2 becomes "2", and the second field is left
            // empty.
            TrackUtil.trackPageInfo(getContext(), "" + pageIndex, "", pageName, pageId);
        }
    }

    @Override
    public LinearLayout getLinearFloatRoot() {
        // This and the floating-view getters below call static IndexHomeFragment methods instead
        // of using this fragment's layout.
        return IndexHomeFragment.getLinearFloatRoot();
    }

    @Override
    public RelativeLayout getRelativePosition() {
        return IndexHomeFragment.getRelativePosition();
    }

    @Override
    public LinearLayout getLinearCount() {
        return IndexHomeFragment.getLinearCount();
    }

    @Override
    public TextView getTvPosition() {
        return IndexHomeFragment.getTvPosition();
    }

    @Override
    public TextView getTvTotal() {
        return IndexHomeFragment.getTvTotal();
    }

    @Override
    public LinearLayout getLinearBackTop() {
        return IndexHomeFragment.getLinearBackTop();
    }

    @Override
    public View getViewMask() {
        return IndexHomeFragment.getViewMask();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getButtonRetry() {
        return btnErrorReload;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        // Refreshes IndexHomeFragment first, then clears the URL that onNewIntent stored, and then
        // reloads this list.
        IndexHomeFragment.refreshData();
        PickEventDispatcher.jumpUrl = "";
        presenter.loadData();
        // The cast requires the host to be IndexActivity; any other host throws
        // ClassCastException, and a detached fragment gives null and fails on the next call.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.requestIndexData();
        activity.refreshData();
    }

    //--------------------------------页面基本参数返回 开始-----------------------------


    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    //--------------------------------页面基本参数返回 完成-----------------------------

    @Override
    public boolean isFloatShown() {
        // Returns the static IndexHomeFragment flag as it stands when called.
        return IndexHomeFragment.isFloatShown;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound view fields after the base teardown, so the getters return null
        // from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }
}
