/*
 * Acts as the view half of a search screen: it inflates search_page, hands itself to a
 * GoodsSearchPresenter, and then answers the presenter's requests for widgets through getters that
 * look each view up by id. Control runs from initViews, which creates the presenter, to initData,
 * which wires the close click and pull-to-refresh and then asks the presenter to set its initial
 * state and show history. After that, refresh gestures are forwarded to the presenter, so the
 * activity holds no search state beyond the presenter reference.
 */
package com.syneria.shoppingguide.page.search1;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.search1.presenter.GoodsSearchPresenter;
import com.syneria.shoppingguide.page.search1.presenter.SearchContract;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页：热词、历史、联想词与搜索结果，由 GoodsSearchPresenter 驱动
 * extras: intent_search_data_from (Goods_Search_Hot_New)、INTENT_FROM_TYPE
 */
public class GoodsSearchNewActivity extends BaseActivity implements SearchPageView, OnRefreshListener {

    /**
     * Created in initViews and used by initData and onRefresh, so it must be assigned before
     * either of them runs; a null here fails on the first presenter call.
     */
    private SearchContract presenter;

    @Override
    protected void initParams() {
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id the getters below look up; a missing id makes the
        // matching getter return null.
        return R.layout.search_page;
    }

    @Override
    public void initViews() {
        // The presenter receives this activity as its view, so its later getter calls resolve
        // against the layout inflated from getLayoutId.
        presenter = new GoodsSearchPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passing this as the listener routes the click to onClick below, which closes the screen
        // when the source id is q6.
        findViewById(R.id.q6).setOnClickListener(this);
        // getSwipeLayout looks the view up again rather than reading a field, so the listener
        // lands on the search_swipe view of the current layout.
        getSwipeLayout().setOnRefreshListener(this);
        presenter.initStatus();
        presenter.showHistory();
    }

    @Override
    protected void initListeners() {
    }

    /* 下拉刷新：保留排序栏重新请求 */
    @Override
    public void onRefresh() {
        // Only forwards to the presenter with the fixed value 4081; this method changes no view
        // itself, so ending the swipe refresh depends on the presenter.
        presenter.loadSearchResult(4081);
    }

    @Override
    public void onClick(View v) {
        // Any other view that reaches this listener is ignored.
        if (v.getId() == R.id.q6) {
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RelativeLayout getPanelLayout() {
        // Each getter calls findViewById on every call instead of caching, so the presenter always
        // gets the view from the current content view at the cost of a tree search per call; the
        // cast fails if the view under this id is of another type.
        return (RelativeLayout) findViewById(R.id.search_panel);
    }

    @Override
    public LinearLayout getHotLayout() {
        return (LinearLayout) findViewById(R.id.search_hot);
    }

    @Override
    public TagFlowLayout getHotTagFlowLayout() {
        return (TagFlowLayout) findViewById(R.id.search_hot_tags);
    }

    @Override
    public LinearLayout getHistoryLayout() {
        return (LinearLayout) findViewById(R.id.search_history);
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return (LinearLayout) findViewById(R.id.search_clear);
    }

    @Override
    public TagFlowLayout getHistoryTagFlowLayout() {
        return (TagFlowLayout) findViewById(R.id.search_history_tags);
    }

    @Override
    public RelativeLayout getWordsLayout() {
        return (RelativeLayout) findViewById(R.id.search_words);
    }

    @Override
    public ListView getSearchListView() {
        return (ListView) findViewById(R.id.search_words_list);
    }

    @Override
    public RelativeLayout getBottomLayout() {
        return (RelativeLayout) findViewById(R.id.search_bottom);
    }

    @Override
    public FrameLayout getOrderFrame() {
        return (FrameLayout) findViewById(R.id.search_order_frame);
    }

    @Override
    public FrameLayout getFilterFrame() {
        return (FrameLayout) findViewById(R.id.search_filter_frame);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Called by initData as well as by the presenter; both calls resolve the same search_swipe
        // view.
        return (SwipeToLoadLayout) findViewById(R.id.search_swipe);
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return (RecyclerView) findViewById(R.id.search_goods);
    }

    @Override
    public ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.search_scroll);
    }

    @Override
    public RelativeLayout getContentLayout() {
        return (RelativeLayout) findViewById(R.id.search_content);
    }

    @Override
    public RecyclerView getRecommendRecyclerView() {
        return (RecyclerView) findViewById(R.id.search_recommend);
    }

    @Override
    public RelativeLayout getNoResultLayout() {
        return null;
    }

    @Override
    public LinearLayout getSearchLayout() {
        return null;
    }

    @Override
    public TextView getTitleText() {
        return null;
    }

    @Override
    public TextView getSubtitleText() {
        return null;
    }

    @Override
    public LinearLayout getBackTopLayout() {
        return (LinearLayout) findViewById(R.id.oa);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return (LinearLayout) findViewById(R.id.qe);
    }

    @Override
    public Button getErrorReloadButton() {
        return (Button) findViewById(R.id.b0);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) findViewById(R.id.q9);
    }

    @Override
    public TextView getLoadingMessageView() {
        return (TextView) findViewById(R.id.ck);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return (DrawerLayout) findViewById(R.id.search_drawer);
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return (AppBarLayout) findViewById(R.id.search_appbar);
    }

    @Override
    public CleanableEditText getSearchInput() {
        // The cast requires search_input to be a CleanableEditText in search_page.
        return (CleanableEditText) findViewById(R.id.search_input);
    }

    @Override
    public LinearLayout getTabLayout() {
        return (LinearLayout) findViewById(R.id.search_tab);
    }

    @Override
    public TextView getKeywordText() {
        return (TextView) findViewById(R.id.search_keyword);
    }

    @Override
    public TextView getTipText() {
        return (TextView) findViewById(R.id.search_tip);
    }

    @Override
    public LinearLayout getMenuLayout() {
        return (LinearLayout) findViewById(R.id.search_menu);
    }

    @Override
    public ToggleButton getLayoutToggle() {
        return (ToggleButton) findViewById(R.id.search_toggle);
    }

    @Override
    public RelativeLayout getTopLayout() {
        return (RelativeLayout) findViewById(R.id.search_top);
    }

    @Override
    public LinearLayout getCountLayout() {
        return (LinearLayout) findViewById(R.id.o_);
    }

    @Override
    public RelativeLayout getPositionLayout() {
        return (RelativeLayout) findViewById(R.id.x1);
    }

    @Override
    public TextView getPositionText() {
        return (TextView) findViewById(R.id.a2p);
    }

    @Override
    public TextView getTotalText() {
        return (TextView) findViewById(R.id.a2q);
    }
}
