/*
 * Shows one category's goods as a two-column grid inside the home screen, with pull-to-refresh, a
 * loading view, and an error view offering retry and a link to network settings. newInstance packs
 * the category name, id and page index into arguments. initEvents reads them, builds the grid,
 * marks the fragment prepared and calls lazyLoad, which waits until the page is also visible. All
 * loading goes through CategoryPresenterImpl, which reaches the views through the
 * GoodsListPageView getters. Floating position, count, back-to-top and mask views come from
 * IndexHomeFragment rather than from this fragment's own layout.
 */
package com.syneria.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.syneria.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.syneria.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;
import com.syneria.shoppingguide.util.track.TrackUtil;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListPageView {
    @Bind(R.id.vs)
    GoodsListOrderByView orderView;//商品列表 排序视图
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a03)
    BetterRecyclerView recyclerGoodsList; //商品数据列表
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout; //刷新控件
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;//加载失败跳转到网络设置
    @Bind(R.id.b0)
    Button btnErrorReload;//重试
    private GridLayoutManager gridLayoutManager;

    private CategoryPresenter presenter;//分类详情 页面控制

    /**
     * Separate instance created with this fragment; the position, count, total, back-to-top and
     * mask getters read from it, while getLinearFloatRoot uses a static IndexHomeFragment method
     * instead.
     */
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();
    /**
     * Defaults of empty text and page 1 stay in place whenever the matching argument is missing or
     * empty.
     */
    private String categoryId = "";
    private String categoryName = "";
    private int pageIndex = 1;

    public HomeCategoryFragment() {
    }

    /**
     * Name and id are stored as text by appending them to an empty string, so id 7 becomes "7" and
     * a null name becomes "null"; pageIndex is kept as an int.
     */
    public static HomeCategoryFragment newInstance(String name, int id, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + name);
        args.putString("page_id", "" + id);
        args.putInt("page_index", pageIndex);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the root returned by the base class; they are usable only
        // after this and until onDestroyView unbinds them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Called from initEvents right after isPrepared is set, and does nothing while isVisible
        // is still false.
        if (isVisible && isPrepared) {
            // Position is reset to 1 first and is replaced only on the branch where a list already
            // exists.
            presenter.setPosition(1);
            // A null adapter means nothing has been shown yet, so the presenter sets up the view
            // and data and requests a first load with 70002, a different code from the 70001 that
            // onRefresh sends; otherwise the existing list is kept and only the position moves to
            // the last visible grid item.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initView();
                presenter.initData();
                presenter.loadData(70002);
            } else {
                presenter.setPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh both dereference presenter, so this must run before either of
        // them.
        presenter = new CategoryPresenterImpl(this);
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "go to network settings" text on the error view opens the device settings
                // through SettingsLauncher.
                SettingsLauncher.openSettings(getActivity());
            }
        });
    }

    @Override
    public LinearLayout getLinearFloatRoot() {
        // Unlike the getters below, this reads a static IndexHomeFragment method and not the local
        // instance.
        return IndexHomeFragment.getLinearFloatRoot();
    }

    @Override
    public RelativeLayout getRelativePosition() {
        return indexHomeFragment.getRelativePosition();
    }

    @Override
    public LinearLayout getLinearCount() {
        return indexHomeFragment.getLinearCount();
    }

    @Override
    public TextView getTvPosition() {
        return indexHomeFragment.getTvPosition();
    }

    @Override
    public TextView getTvTotal() {
        return indexHomeFragment.getTvTotal();
    }

    @Override
    public LinearLayout getLinearBackTop() {
        return indexHomeFragment.getLinearBackTop();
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
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getButtonRetry() {
        return btnErrorReload;
    }

    @Override
    public View getViewMask() {
        return indexHomeFragment.getViewMask();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initEvents() {
        //分类id获取，父页面传递
        String tId = getArguments().getString("page_id");
        // Only a non-empty argument replaces the default, so a missing id keeps categoryId as
        // empty text rather than null.
        if (!TextUtils.isEmpty(tId)) {
            categoryId = tId;
        }
        String tName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(tName)) {
            categoryName = tName;
        }
        // Falls back to page 1 when the index argument is absent.
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);

        recyclerGoodsList.setHasFixedSize(true);
        // Two columns; lazyLoad reads this manager's last visible position on reload, so it has to
        // exist before lazyLoad runs.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);

        // Pulling down calls onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared must be set before lazyLoad, which otherwise returns without doing anything.
        isPrepared = true;
        lazyLoad();

        initNetErrorListener();
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container; the result is stored in rootView for the base
        // class.
        rootView = inflater.inflate(R.layout.bi, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // An empty categoryId means initEvents has not run yet or the id argument was empty, so
        // the arguments are read again directly; unlike initEvents, this path can store null.
        if (TextUtils.isEmpty(categoryId)) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
        }
        TrackUtil.trackPageName(getContext(), categoryName);
        // Tracks the page on every visible transition; pageIndex becomes text, for example 3
        // becomes "3".
        TrackUtil.trackPageInfo(getContext(), "" + pageIndex, "", categoryName, categoryId);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter to reload with the refresh code 70001.
        presenter.loadData(70001);
    }


    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    @Override
    public String getPageTag() {
        // The category id doubles as the page tag the presenter sees.
        return categoryId;
    }

    @Override
    public String getPageTitle() {
        return categoryName;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the seven view fields, so the view getters
        // return null from this point on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
