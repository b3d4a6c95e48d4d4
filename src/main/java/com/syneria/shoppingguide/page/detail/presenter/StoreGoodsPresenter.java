/*
 * Shows one seller's goods in a paged grid. The seller id comes from the page intent extra
 * "intent_tag". loadFirstPage requests page 1, builds the adapter on its first success (later
 * calls only replace its data) and installs scroll handling. Reaching the last item calls
 * loadMore, which sends currentPage together with the cac_id returned by the previous page and
 * appends the results. Adapter load-state codes gate loadMore, and the scroll position also drives
 * the floating page counter and the back-to-top controls. setupRecyclerView must run before
 * scrolling is handled, because both the span lookup and the scroll listener use layoutManager.
 */
package com.syneria.shoppingguide.page.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.detail.GoodsListView;
import com.syneria.shoppingguide.page.detail.adapter.RecStoreGoodsListAdapter;
import com.syneria.shoppingguide.page.detail.bean.ResponseSoreGoodsList;
import com.syneria.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.recycler.NineNewListSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：店铺商品列表 Presenter层
 */

public class StoreGoodsPresenter implements StoreGoodsContract {

    private GoodsListView view;

    private Activity activity;

    private Context context;

    private GridLayoutManager layoutManager;

    private RecStoreGoodsListAdapter adapter;

    private String sellerId;

    private List<StoreGoodsBean> goodsList = new ArrayList<>();

    /**
     * Last visible adapter position, updated on every scroll event and on each idle state. When a
     * page comes back empty, loadMore compares it with totalCount to choose the end state.
     */
    private int lastVisiblePosition;

    /**
     * The page number loadMore requests next. A first-page success resets it to 2, and each
     * non-empty page adds one.
     */
    private int currentPage = 1;

    /**
     * Token returned by the latest successful page and sent back with the next loadMore request.
     * It is empty until the first page succeeds.
     */
    private String cacId = "";

    /**
     * Total count from the latest successful non-empty response. It is shown as the counter's
     * total and compared with lastVisiblePosition.
     */
    private int totalCount = 0;

    public StoreGoodsPresenter(GoodsListView baseView) {
        this.view = baseView;
        activity = view.getActivity();
        context = activity.getApplicationContext();
        // sellerId is null when the extra is missing. The request then sends the text "null",
        // because "" + null yields "null".
        sellerId = view.getPageIntent().getStringExtra("intent_tag");
    }

    @Override
    public void setupRecyclerView() {
        layoutManager = new GridLayoutManager(activity, 2);
        view.getRecyclerView().setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        // The grid has two spans, but getSpanSize returns 2 for every view type, so each item
        // fills a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    default:
                        return 2;
                }
            }
        });
        view.getRecyclerView().addItemDecoration(new NineNewListSpaceItemDecoration(activity.getApplicationContext(), 5, 1));
    }

    @Override
    public void loadFirstPage(int loadType) {
        // Load type 70001 hides the loading layout instead of showing it; any other value shows
        // it. For example, a retry passes 70002, so the loading layout appears.
        if (loadType != 70001) {
            showLoading();
        } else {
            hideLoading();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("details/store-goods"));
        params.put("page", RequestParamAssembler.urlEncode("1"));
        params.put("seller_id", RequestParamAssembler.urlEncode("" + sellerId));
        ApiClient.create("http://mapi.shopguide.example/")
                .getStoreGoodsList(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseSoreGoodsList>() {
                    @Override
                    public void call(ResponseSoreGoodsList responseSoreGoodsList) {
                        if (responseSoreGoodsList != null) {
                            hideLoading();
                            if (responseSoreGoodsList.getStatus() == 0) {
                                totalCount = responseSoreGoodsList.getTotal();
                                // The response list replaces goodsList rather than merging with
                                // it, so reloading the first page drops pages appended earlier.
                                goodsList = responseSoreGoodsList.getData();
                                view.getErrorReloadLayout().setVisibility(View.GONE);
                                // The adapter and its click listener are created once. Later
                                // first-page loads only swap the data, so the RecyclerView keeps
                                // the same adapter.
                                if (adapter != null) {
                                    adapter.setNewData(goodsList);
                                } else {
                                    adapter = new RecStoreGoodsListAdapter(activity, goodsList);
                                    adapter.setOnItemClickListener(new RecStoreGoodsListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Builds the detail intent bean from the clicked
                                            // item's fields, tagged with from-type 20011.
                                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                            intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                                            intentGoodsDetailBean.setImage(adapter.getItem(position).getImage());
                                            intentGoodsDetailBean.setFromType(20011);
                                            intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                                            intentGoodsDetailBean.setPrice(adapter.getItem(position).getPrice());
                                            intentGoodsDetailBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                                            intentGoodsDetailBean.setSell_num(adapter.getItem(position).getSell_num());
                                            GoodsDetailLauncher.openGoodsDetail(activity, intentGoodsDetailBean);
                                        }
                                    });
                                    view.getRecyclerView().setAdapter(adapter);
                                }
                                view.getSwipeToLoadLayout().setRefreshing(false);
                                // State 3 leaves loadMore enabled, because loadMore runs for every
                                // state except 0 and 2.
                                adapter.setLoadState(3);
                                addScrollListener();
                                // Page 1 has just loaded, so the next request is for page 2.
                                currentPage = 2;
                                cacId = responseSoreGoodsList.getCac_id();
                            } else {
                                // A non-zero status only stops the refresh spinner. The adapter
                                // keeps its previous data.
                                view.getSwipeToLoadLayout().setRefreshing(false);
                                LogUtil.log("GoodsListAcPresenter_call-GOODS_ERROR--->商品列表为空");
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        LogUtil.log("GoodsListAcPresenter_call--HTTP_ERROR-->异常");
                        // With an adapter already attached, the error is shown through load state
                        // 4. Without one, the full-screen retry layout appears instead.
                        if (view.getSwipeToLoadLayout() != null) {
                            hideLoading();
                            if (adapter != null) {
                                view.getSwipeToLoadLayout().setRefreshing(false);
                                adapter.setLoadState(4);
                            } else {
                                showRetryView();
                                view.getSwipeToLoadLayout().setRefreshing(false);
                            }
                        }
                    }
                });
    }

    public void loadMore() {
        // Runs only when the state is neither 0 nor 2. Setting 1 and then 0 leaves state 0 for as
        // long as the request is in flight, so a second call is ignored. Example: idle at the
        // bottom moves state 3 to 1 to 0, and another idle before the response sees 0 and returns.
        if (adapter.getLoadState() != 0 && adapter.getLoadState() != 2) {
            adapter.setLoadState(1);
            adapter.setLoadState(0);
            Map<String, Object> params = new HashMap<>();
            params.put("r", RequestParamAssembler.urlEncode("details/store-goods"));
            params.put("page", RequestParamAssembler.urlEncode("" + currentPage));
            params.put("seller_id", RequestParamAssembler.urlEncode("" + sellerId));
            params.put("cac_id", RequestParamAssembler.urlEncode(cacId));
            ApiClient.create("http://mapi.shopguide.example/")
                    .getStoreGoodsList(RequestParamAssembler.buildRequestBody(params, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<ResponseSoreGoodsList>() {
                        @Override
                        public void call(ResponseSoreGoodsList responseSoreGoodsList) {
                            if (responseSoreGoodsList != null) {
                                // A non-empty page appends its items, advances currentPage and
                                // stores the new cac_id.
                                if (responseSoreGoodsList.getData().size() > 0) {
                                    totalCount = responseSoreGoodsList.getTotal();
                                    adapter.setLoadState(3);
                                    goodsList = responseSoreGoodsList.getData();
                                    adapter.addData(goodsList);
                                    currentPage++;
                                    cacId = responseSoreGoodsList.getCac_id();
                                } else {
                                    // On an empty page, example: last visible position 19 with
                                    // total 40 sets state 11, which still allows loadMore. A last
                                    // visible position of 40 with total 40 sets state 2, which
                                    // stops further loads.
                                    if (lastVisiblePosition < totalCount) {
                                        adapter.setLoadState(11);
                                    } else {
                                        adapter.setLoadState(2);
                                    }
                                }
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // State 4 is neither 0 nor 2, so reaching the end again retries the
                            // same page.
                            adapter.setLoadState(4);
                            LogUtil.log("GoodsListAcPresenter_call-HTTP_ERROR--->异常");
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    public void addScrollListener() {
        // Each successful first-page load adds a new listener through this method.
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateFloatButtonByState(newState);
                if (layoutManager != null) {
                    // On idle, a list with exactly one item is marked state 2 and never pages.
                    // Otherwise loadMore runs once the last item is visible; for example, 20 items
                    // with last visible position 19 give 19 + 1 == 20.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        if (layoutManager.getItemCount() == 1) {
                            adapter.setLoadState(2);
                        } else {
                            if (lastVisiblePosition + 1 == layoutManager.getItemCount()) {
                                loadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    // Refreshes the position on every scroll event so the floating counter follows
                    // the list between idle states.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                }
                updateFloatButtonByPosition(lastVisiblePosition);
            }
        });
    }


    public void updateFloatButtonByState(int state) {
        FloatButtonHelper.handleScrollState(state, view.getFloatBtnNumLayout(), view.getToTopLayout());
    }

    public void updateFloatButtonByPosition(int position) {
        // Passes the current position and totalCount, as a string, with the view's
        // floating-button, counter and back-to-top views to FloatButtonHelper.
        FloatButtonHelper.handleScrollPosition(position, totalCount + "", 10, view.getFloatBtnLayout(), view.getFloatBtnNumCurrentView(), view.getFloatBtnNumTotalView(), view.getToTopLayout(), view.getRecyclerView());
    }

    private void showLoading() {
        // Shows the full-screen loading layout. hideLoading runs when a response or error arrives.
        view.getLoadingMessageView().setText("正在加载...");
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    public void showRetryView() {
        // Shows the error layout and makes its button reload page 1 with load type 70002, which
        // shows the loading layout during the retry.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage(70002);
            }
        });
    }
}
