/*
 * Fragment that shows one half-price round's goods in a recycler view with pull-to-refresh. It
 * implements HalfFareView, the interface its HalfFareGoodsListPresenter uses to read page data and
 * reach widgets. newInstance packs the round, page index and source label into arguments.
 * inflateViews reads them back, and readArgsAndTrack rereads them if needed before sending
 * tracking events. initViews configures the list, marks the fragment prepared and calls lazyLoad,
 * which starts the first load only while visible. The floating counter and back-to-top widgets
 * come from static getters on HalfFareNewActivity, not from this fragment's layout.
 */
package com.syneria.shoppingguide.page.mrbj;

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
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.page.mrbj.presenter.HalfFareGoodsListPresenter;
import com.syneria.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HalfFareView {
    /**
     * pageName comes from the round's show text and pageFrom from the argument; the presenter
     * reads both through getPageName and getPageFrom.
     */
    private String pageName, pageFrom;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced in inflateViews by the round bean from the arguments, so getRoundBean returns the
     * passed round once the view is inflated.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Tracked as pageIndex + 1 in readArgsAndTrack; for example, index 2 is sent as "3".
     */
    private int pageIndex;
    private HalfFarePresenter presenter;
    // 1 while this page is resumed, 0 after it is paused
    public static int isShowing = 0;

    /**
     * These fields are set by the ViewBinder in onCreateView and cleared in onDestroyView, so they
     * are null outside that span.
     */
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
    private int itemOffset = 0;

    /**
     * putSerializable boxes pageIndex as an Integer, and inflateViews can still read it back with
     * getInt. The round bean is stored under "page_obj", which inflateViews requires.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean

                                                                   roundBean, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup

            container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, because the annotated fields are looked up in
        // the root view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        if (isLoaded) {

        }
    }

    /**
     * Loads only when the fragment is both visible and prepared. It first passes position 1 to
     * reset the floating counter. With no adapter yet, it has the presenter build its labels and
     * fetch page one with type 70004, which shows the loading layout. Once an adapter exists, it
     * only refreshes the counter from the last visible row.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            if (recyclerGoodsList != null) {
                presenter.updateFloatButtonByPosition(1);
                if (recyclerGoodsList.getAdapter() == null) {
                    // The first load is skipped when the fragment has no activity, and it runs
                    // again on a later lazyLoad call that finds no adapter.
                    if (getActivity() != null) {
                        presenter.initData();
                        presenter.loadFirstPage(70004);
                    }
                } else {
                    presenter.updateFloatButtonByPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new HalfFareGoodsListPresenter(this);
    }


    /**
     * Lets the user go from the network-error text to the system settings screen.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(getActivity());
            }
        });
    }


    /**
     * The layout manager is set before lazyLoad because the presenter reads it through
     * getLayoutManager to track scroll positions. isPrepared is set right before lazyLoad, so a
     * fragment that is already visible loads here.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10016, 5));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetSettingClick();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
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
    public SwipeToLoadLayout getSwipeRefreshLayout() {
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

    /**
     * These getters are static on HalfFareNewActivity, so every instance of this fragment reaches
     * the same float, count, position, total and back-to-top widgets.
     */
    @Override
    public RelativeLayout getFloatLayout() {
        return HalfFareNewActivity.getFloatLayout();
    }

    @Override
    public LinearLayout getCountLayout() {
        return HalfFareNewActivity.getCountLayout();
    }

    @Override
    public TextView getPositionText() {
        return HalfFareNewActivity.getPositionText();
    }

    @Override
    public TextView getTotalText() {
        return HalfFareNewActivity.getTotalText();
    }

    @Override
    public LinearLayout getBackTopLayout() {
        return HalfFareNewActivity.getBackTopLayout();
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
    public Button getRetryButton() {
        return btnErrorReload;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // The fragment must be built through newInstance: a missing "page_obj" leaves roundBean
        // null, and getRound_show then fails.
        mRootView = inflater.inflate(R.layout.bh, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        pageName = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void readArgsAndTrack() {
        super.readArgsAndTrack();
        if (pageName == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            pageName = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
        TrackUtil.trackPageView(getContext(), "" + pageName);
        TrackUtil.trackEvent(getContext(), "" + (pageIndex + 1), "", pageName, "" + pageName);
    }

    /**
     * Pull-to-refresh reloads page one with type 70001, which keeps the full-screen loading layout
     * hidden so only the swipe indicator shows.
     */
    @Override
    public void onRefresh() {
        presenter.loadFirstPage(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * isShowing is static, so it reflects whichever instance last resumed or paused rather than
     * each fragment separately.
     */
    @Override
    public void onResume() {
        super.onResume();
        isShowing = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = 0;
    }
}
