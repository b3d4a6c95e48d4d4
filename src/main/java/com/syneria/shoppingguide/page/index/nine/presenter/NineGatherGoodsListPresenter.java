/*
 * Presents the goods list of one nine-yuan collection, whose id comes from the intent_tag extra.
 * init must run before loadGoodsList, because it reads the tag and installs the layout manager and
 * scroll listener that load depends on. load(page) adds page and size 10 and passes the map to
 * request, which adds the endpoint name and collection id. It is protected, so a subclass can send
 * the same paging to another endpoint. Page 1 builds a new adapter and later pages append. Load
 * state 3 or 4 lets scrolling fetch page + 1, and 15 ends paging.
 */
package com.syneria.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.nine.NineGatherView;
import com.syneria.shoppingguide.page.index.nine.adapter.RecNineGatherGoodsListAdapter;
import com.syneria.shoppingguide.page.index.nine.bean.ResponseNineListNew;
import com.syneria.shoppingguide.util.FloatButtonHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9块9合集榜单（intent_tag 为合集 id）：首次加载、下拉刷新、滑到底加载下一页，浮动按钮显示位置/总数
 */
public class NineGatherGoodsListPresenter implements NineGatherPresenter {

    protected NineGatherView view;
    protected Activity activity;
    /**
     * Sent as the collection id and used in the click source tag; null if the extra is missing.
     */
    private String tag;
    private LinearLayoutManager layoutManager;
    private RecNineGatherGoodsListAdapter adapter;
    private String totalCount;
    /**
     * The last page loaded successfully; scroll paging asks for page + 1.
     */
    private int page = 1;

    public NineGatherGoodsListPresenter(NineGatherView view) {
        this.view = view;
        this.activity = view.getActivity();
    }

    @Override
    public void init() {
        tag = activity.getIntent().getStringExtra("intent_tag");
        layoutManager = new LinearLayoutManager(activity);
        view.getRecyclerGoodsList().setLayoutManager(layoutManager);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatButtonHelper.handleScrollState(newState, view.getFloatBtnNumLayout(), view.getLinearFloatBtnToTop());
                // State 4 is accepted as well as 3, so scrolling to the end after a failed page
                // retries it. State 1 is set first to block duplicate requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()
                        && (adapter.getLoadState() == 3 || adapter.getLoadState() == 4)) {
                    adapter.setLoadState(1);
                    load(page + 1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                FloatButtonHelper.handleScrollPosition(layoutManager.findLastVisibleItemPosition(), totalCount, 10,
                        view.getFloatBtnLayout(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                        view.getLinearFloatBtnToTop(), view.getRecyclerGoodsList());
            }
        });
    }

    /**
     * 合集商品接口
     */
    protected Observable<ResponseNineListNew> request(Map<String, String> params) {
        // The map already holds page and size from load; this adds the route and collection id
        // before building the body.
        params.put("r", RequestParamAssembler.urlEncode("nine/gather-list"));
        params.put("id", RequestParamAssembler.urlEncode(tag));
        return ApiClient.create("http://mapi.shopping.example/").getNineList(RequestParamAssembler.buildRequestBody(params, activity));
    }

    @Override
    public void loadGoodsList(int loadType) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // 70001 (pull refresh) skips the loading layout; the initial load and retry (70002) show
        // it.
        if (loadType != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        load(1);
    }

    private void load(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("page", RequestParamAssembler.urlEncode("" + pageNo));
        params.put("size", RequestParamAssembler.urlEncode("10"));
        request(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineListNew>() {
                    @Override
                    public void call(ResponseNineListNew response) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        if (response.getStatus() != 0) {
                            showError(pageNo);
                            return;
                        }
                        // Recorded only on success, so a failed page keeps the previous number.
                        page = pageNo;
                        totalCount = "" + response.getTotal();
                        if (pageNo == 1) {
                            // Each page-1 success, including a refresh, replaces the adapter and
                            // its items. Item clicks are tagged nine_gather_<tag>.
                            adapter = new RecNineGatherGoodsListAdapter(activity, response.getData(), "nine_gather_" + tag);
                            view.getRecyclerGoodsList().setAdapter(adapter);
                        } else {
                            adapter.addData(response.getData());
                        }
                        // Example: total 23 with 20 loaded gives 3, so paging continues; 23 loaded
                        // gives 15.
                        adapter.setLoadState(adapter.getGoodsCount() < response.getTotal() ? 3 : 15);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        showError(pageNo);
                    }
                });
    }

    /**
     * 首页加载失败显示重试，加载更多失败显示在列表底部
     */
    private void showError(int pageNo) {
        // A failed later page sets footer state 4. A page-1 failure shows the error layout only
        // when no adapter exists, so a failed refresh keeps the loaded list. The retry passes
        // 70002.
        if (pageNo > 1) {
            adapter.setLoadState(4);
        } else if (adapter == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadGoodsList(70002);
                }
            });
        }
    }
}
