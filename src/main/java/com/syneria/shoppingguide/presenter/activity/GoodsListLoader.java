/*
 * Pages a goods list into a RecyclerView for several screens, with subclasses supplying only the
 * request for a page. loadFirst resets to page one, load sends the request on an IO thread and
 * handles the result on the main thread, and the adapter calls onLoadMore for the next page.
 * Success advances page and sets the adapter's load state, failure shows a retry screen or a
 * footer state, and bindFloatButton hooks scroll events to the floating counter. Static helpers
 * fill an empty page's recommendations and open home.
 */
package com.syneria.shoppingguide.presenter.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.model.response.ResponseGoods;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.footprint.adapter.RecGoodsListAdapter;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 分页商品列表（折扣、相似、预告、合集共用）：第一页建/刷新适配器，底部露出时取下一页；
 * Loading、出错重试、空数据视图按结果显示；浮动按钮显示位置/总数与返回顶部。
 */
public abstract class GoodsListLoader implements RecGoodsListAdapter.OnLoadMoreListener {

    /**
     * Sent as size with every request; a page returning fewer items than this is treated as the
     * last.
     */
    private static final int PAGE_SIZE = 20;

    protected Activity activity;
    private RecGoodsListAdapter adapter;
    /**
     * Public switch: while false, scroll-state changes and position updates skip the floating
     * button entirely.
     */
    public boolean floatVisible = true;
    private RecyclerView recycler;
    private SwipeToLoadLayout swipe;
    private View loading, error, empty;
    private Button retry;
    /**
     * Set from the first page's total as text; null until one succeeds, and passed as-is to the
     * float helper.
     */
    private String total;
    /**
     * Next page to request; reset to 1 by loadFirst and advanced only after a successful response.
     */
    private int page = 1;
    private RelativeLayout floatRoot;
    private TextView current, totalText;
    private LinearLayout toTop;

    public GoodsListLoader(Activity activity, RecyclerView recycler, SwipeToLoadLayout swipe, View loading,
                           View error, Button retry, View empty, boolean grid, String fromStr) {
        this.activity = activity;
        this.recycler = recycler;
        this.swipe = swipe;
        this.loading = loading;
        this.error = error;
        this.retry = retry;
        this.empty = empty;
        adapter = new RecGoodsListAdapter(activity, grid, fromStr);
        // One adapter serves the loader's whole life; it is attached to the recycler only when the
        // first page arrives.
        adapter.setOnLoadMoreListener(this);
    }

    /** 第 page 页的请求 */
    protected abstract Observable<? extends ResponseGoods> request(int page);

    /** 路由与分页参数 */
    protected Map<String, Object> params(String route, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode(route));
        params.put("page", RequestParamAssembler.urlEncode("" + page));
        // All values are URL-encoded strings, e.g. page 3 gives page "3" and size "20"; subclasses
        // add their own keys to the returned map.
        params.put("size", RequestParamAssembler.urlEncode("" + PAGE_SIZE));
        return params;
    }

    /** 第一页：70001 下拉刷新（不显示 Loading），70002/70004 首次或重试 */
    public void loadFirst(int loadType) {
        page = 1;
        // Hiding error and empty views first keeps a stale state from showing while the new
        // request runs.
        error.setVisibility(View.GONE);
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
        // Only 70001 hides the loading view; any other type shows it.
        loading.setVisibility(loadType == 70001 ? View.GONE : View.VISIBLE);
        load();
    }

    @Override
    public void onLoadMore() {
        load();
    }

    private void load() {
        // Captured so the callbacks handle the page actually asked for, even if loadFirst resets
        // page before the response arrives.
        final int requestPage = page;
        request(requestPage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (response.getStatus() != 0) {
                            showError(requestPage);
                            return;
                        }
                        loading.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        List<NormGoodsBean> list = response.getData();
                        if (requestPage == 1) {
                            total = response.getTotal() + "";
                            adapter.setData(list);
                            // The adapter is attached on the first successful page one; later
                            // page-one loads only jump back to the top.
                            if (recycler.getAdapter() == null) {
                                recycler.setAdapter(adapter);
                            } else {
                                recycler.scrollToPosition(0);
                            }
                            // Checked after the data is set, so a subclass's showEmpty sees an
                            // adapter already holding the empty list.
                            if (list.isEmpty()) {
                                showEmpty();
                            }
                        } else {
                            adapter.addData(list);
                        }
                        // Computed from requestPage, e.g. after page 2 succeeds the next
                        // onLoadMore asks for page 3.
                        page = requestPage + 1;
                        // A page shorter than PAGE_SIZE sets state 15, a full one state 3; e.g. 7
                        // items gives 15, 20 gives 3.
                        adapter.setLoadState(list.size() < PAGE_SIZE ? 15 : 3);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showError(requestPage);
                    }
                });
    }

    // 第一页出错显示重试页，之后的页在底部显示加载失败
    private void showError(int requestPage) {
        loading.setVisibility(View.GONE);
        swipe.setRefreshing(false);
        // Later-page failures keep the loaded items and only set the adapter's state to 4.
        if (requestPage > 1) {
            adapter.setLoadState(4);
            return;
        }
        error.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirst(70002);
            }
        });
    }

    protected void showEmpty() {
        // Subclasses that pass no empty view get no visible change here.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /** 浮动按钮：root(x1) 当前位置(a2p)/总数(a2q)，滚动中显示 numLayout(o_)，停下显示 toTop(oa) */
    public void bindFloatButton(RelativeLayout root, TextView current, TextView totalText,
                                final LinearLayout numLayout, LinearLayout toTop) {
        floatRoot = root;
        this.current = current;
        this.totalText = totalText;
        this.toTop = toTop;
        // Must be called before showPosition has the views it needs; until then the float fields
        // stay null.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (floatVisible) {
                    FloatButtonHelper.handleScrollState(newState, numLayout, GoodsListLoader.this.toTop);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Casts the layout manager, so the recycler needs a LinearLayoutManager or a
                // subclass such as GridLayoutManager.
                showPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
            }
        });
    }

    public void showPosition(int position) {
        if (floatVisible) {
            // The fixed 10 is passed through to FloatButtonHelper with the current total text.
            FloatButtonHelper.handleScrollPosition(position, total, 10, floatRoot, current, totalText, toTop, recycler);
        }
    }

    /** 空页面的推荐商品：两列，home/snap-up-list 第一页 */
    public static void loadRecommend(final Activity activity, final RecyclerView recyclerView, final String fromStr) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("home/snap-up-list"));
        params.put("page", RequestParamAssembler.urlEncode("1"));
        params.put("size", RequestParamAssembler.urlEncode("" + PAGE_SIZE));
        // Uses its own client and route and never touches a loader's page state; errors are only
        // printed, leaving the recycler as it was.
        ApiClient.create("http://api.shopping.example/")
                .getGoodsList(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (response.getStatus() == 0) {
                            RecGoodsListAdapter recommendAdapter = new RecGoodsListAdapter(activity, true, fromStr);
                            recommendAdapter.setData(response.getData());
                            recyclerView.setAdapter(recommendAdapter);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /** 空页面“去逛逛”：回首页 */
    public static void openHome(Activity activity) {
        IntentDataBean intentBean = new IntentDataBean();
        intentBean.setUrl("HomePage");
        IntentRouter.navigateByUrl(activity, true, null, intentBean);
    }
}
