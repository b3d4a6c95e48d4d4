/*
 * Loads one round's half-price goods page by page from the ddq/half-price endpoint and drives the
 * list through HalfFareView. initData must run before loadFirstPage, because it copies the round
 * bean and builds the pageFrom label that requests and clicks use. loadFirstPage starts again from
 * page 1, creates the adapter on its first success or swaps in new data later, and then attaches a
 * scroll listener. The listener calls loadNextPage when the last row comes into view and keeps the
 * floating position counter current. A click either fetches a link and opens it in Taobao, or
 * opens the in-app goods detail screen.
 */
package com.syneria.shoppingguide.page.mrbj.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.syneria.shoppingguide.page.mrbj.HalfFareView;
import com.syneria.shoppingguide.page.mrbj.adapter.RecHalfFareNewGoodsListAdapter;
import com.syneria.shoppingguide.page.mrbj.bean.HalfFareNewBannerBean;
import com.syneria.shoppingguide.page.mrbj.bean.HalfFareNewBean;
import com.syneria.shoppingguide.page.mrbj.bean.ResponseHalfFareNew;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HalfFareGoodsListPresenter implements HalfFarePresenter {
    private HalfFareView view;
    private RushBuyRoundBean roundBean;
    /**
     * totalCount holds the server's total as text. It stays null until the first successful
     * response, and loadNextPage parses it back to an int.
     */
    private String pageName, pageFrom, totalCount;
    private Activity activity;
    private RecHalfFareNewGoodsListAdapter adapter;
    /**
     * pageNumber is the next page to request: it is reset to 1 when a first-page load starts, set
     * to 2 once that load succeeds, and incremented after each non-empty next page.
     * lastVisiblePosition is written by the scroll listener.
     */
    private int lastVisiblePosition, pageNumber = 1;
    private List<HalfFareNewBean> goodsList = new ArrayList<>();
    private List<HalfFareNewBannerBean> bannerList = new ArrayList<>();
    /**
     * The scroll listener compares this value with the adapter state: while the adapter is in
     * state 8, no next-page load starts.
     */
    private int loadMoreState = 8;
    /**
     * Kept so bindScrollListener can remove the previous listener before adding a new one, leaving
     * only one attached.
     */
    private RecyclerView.OnScrollListener scrollListener;


    /**
     * The host activity is read once here, so the view must already have it when the presenter is
     * constructed. Request bodies and launches all use this copy.
     */
    public HalfFareGoodsListPresenter(HalfFareView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }


    /**
     * 商品点击事件
     */
    private void onGoodsClicked(HalfFareNewBean goodsBean) {
        // Type 1 asks the every-rush-url endpoint for this goods id's link and opens it in Taobao.
        // Type 2 opens the in-app detail page with the id, picture, title and the pageFrom built
        // in initData. Any other type does nothing.
        int type = goodsBean.getType();
        String goodsId = goodsBean.getId();


        LogUtil.log("HalfFareGoodsListFgPresenter--goodsId->" + goodsId);
        if (type == 1) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("r", RequestParamAssembler.urlEncode("ddq/every-rush-url"));
            params.put("goodsid", RequestParamAssembler.urlEncode("" + goodsId));
            ApiClient.create("https://mapi.shopping.example/").getEveryRushIntentData(RequestParamAssembler.buildRequestBody(params, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        // The link is opened only for a non-null response with status 0. Other
                        // statuses are dropped without notice, while request errors show a toast.
                        public void onResponse(ResponseEveryRushIntentData responseData) {
                            if (null != responseData) {
                                if (responseData.getStatus() == 0) {
                                    String goodsURL = responseData.getData().getUrl();
                                    TaobaoLauncher.openTaobaoByUrl(activity, goodsURL, 30000);
                                }
                            }
                        }

                        @Override
                        public void call(Object o) {
                            onResponse((ResponseEveryRushIntentData) o);
                        }
                    }, new rx.functions.Action1() {
                        public void onError(Throwable throwable) {
                            ToastUtil.show("获取商品链接失败");
                            throwable.printStackTrace();
                        }

                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }
                    });
        } else if (type == 2) {
            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
            intentGoodsDetailBean.setId(goodsBean.getId());
            intentGoodsDetailBean.setImage(goodsBean.getPic());
            intentGoodsDetailBean.setGoodsName(goodsBean.getTitle());
            intentGoodsDetailBean.setIntentFromStr(pageFrom);
            GoodsDetailLauncher.openGoodsDetail(activity, intentGoodsDetailBean);
        }

    }

    /**
     * These three helpers do nothing when the view returns null for the layout, which happens once
     * the fragment has cleared its bound views.
     */
    private void setEmptyVisible(boolean visible) {
        if (view.getEmptyView() != null) {
            if (visible) {
                view.getEmptyView().setVisibility(View.VISIBLE);
            } else {
                view.getEmptyView().setVisibility(View.GONE);
            }
        }
    }

    private void showLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Builds pageFrom from two parts: the incoming source, and "mrbj" combined with the page name
     * by joinWithUnderscore. The two parts are then combined by joinWithSlash. The result replaces
     * pageFrom and is passed on when the detail page is opened.
     */
    @Override
    public void initData() {
        roundBean = view.getRoundBean();
        pageName = view.getPageName();
        LogUtil.log("HalfFareGoodsListFgPresenter--initData--pageName---->" + pageName);
        pageFrom = view.getPageFrom();
        List<String> pageFromList = new ArrayList<>();
        pageFromList.add(pageFrom);
        List<String> urlBody = new ArrayList<>();
        urlBody.add("mrbj");
        urlBody.add(pageName);
        pageFromList.add(IntentRouter.joinWithUnderscore(urlBody));
        pageFrom = IntentRouter.joinWithSlash(pageFromList);
        LogUtil.log("HalfFareGoodsListFgPresenter--initData--pageFrom---->" + pageFrom);


    }

    /**
     * Load type 70001 (pull-to-refresh) hides the full-screen loading layout. Other types show it,
     * such as 70004 from the first lazy load and 70002 from the retry button. The error and empty
     * layouts are hidden first, so a retry does not leave an old error on screen.
     */
    @Override
    public void loadFirstPage(final int loadType) {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.GONE);
        }
        setEmptyVisible(false);
        if (loadType != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        // Each request asks for 20 items of this round, so roundBean must already be set by
        // initData.
        pageNumber = 1;
        Map<String, String> params = new HashMap<String, String>();
        params.put("r", RequestParamAssembler.urlEncode("ddq/half-price"));
        params.put("page", RequestParamAssembler.urlEncode("" + pageNumber));
        params.put("size", RequestParamAssembler.urlEncode("20"));
        params.put("round", RequestParamAssembler.urlEncode("" + roundBean.getRound()));
        params.put("round_type", RequestParamAssembler.urlEncode("" + roundBean.getRound_type()));
        ApiClient.create("https://mapi.shopping.example/").getHalfFareNew(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onResponse(ResponseHalfFareNew responseHalfFareNew) {
                        if (responseHalfFareNew != null) {
                            hideLoading();
                            if (responseHalfFareNew.getStatus() == 0) {
                                ResponseHalfFareNew.HalfFareNew halfFareNew = responseHalfFareNew.getData();
                                // A fresh first page replaces both lists. The banner list holds at
                                // most one entry, added only when the banner URL is non-empty.
                                bannerList = new ArrayList<HalfFareNewBannerBean>();
                                goodsList = halfFareNew.getList();
                                String banner = halfFareNew.getBanner();
                                if (!TextUtils.isEmpty(banner)) {
                                    HalfFareNewBannerBean halfFareNewBannerBean = new HalfFareNewBannerBean();
                                    halfFareNewBannerBean.setUrl(banner);
                                    bannerList.add(halfFareNewBannerBean);
                                }
                                // The total is stored as text, and the response's server time is
                                // handed to ServerTimeUtil on every successful page.
                                totalCount = responseHalfFareNew.getTotal() + "";
                                ServerTimeUtil.setServerTime(responseHalfFareNew.getServer_time());
                                // With an existing adapter the data is swapped in place. State 3
                                // follows a non-empty list and 16 an empty one, and the scroll
                                // listener starts no further load in state 16.
                                if (adapter != null) {
                                    pageNumber = 2;
                                    adapter.setData(bannerList, goodsList);
                                    view.getSwipeRefreshLayout().setRefreshing(false);
                                    if (goodsList.size() > 0) {
                                        adapter.setCurrentState(3);
                                    } else {
                                        adapter.setCurrentState(16);
                                    }
                                    bindScrollListener();
                                } else {

                                    // The adapter is built only while the refresh layout is still
                                    // present. Otherwise the response is dropped and pageNumber
                                    // stays 1.
                                    if (view.getSwipeRefreshLayout() != null) {
                                        pageNumber = 2;
                                        adapter = new RecHalfFareNewGoodsListAdapter(activity, bannerList, goodsList);
                                        adapter.setOnItemClickListener(new RecHalfFareNewGoodsListAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                HalfFareNewBean goodsBean = adapter.getItem(position);
                                                onGoodsClicked(goodsBean);
                                            }
                                        });

                                        view.getRecyclerView().setAdapter(adapter);
                                        view.getSwipeRefreshLayout().setRefreshing(false);
                                        if (goodsList.size() > 0) {
                                            adapter.setCurrentState(3);
                                        } else {
                                            adapter.setCurrentState(16);
                                        }
                                        bindScrollListener();
                                    }
                                }

                            } else {
                                // A non-zero status keeps the empty view hidden, stops the refresh
                                // indicator and shows the error layout with its retry button.
                                setEmptyVisible(false);
                                if (view.getSwipeRefreshLayout() != null) {
                                    view.getSwipeRefreshLayout().setRefreshing(false);
                                    showErrorView();
                                }
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onResponse((ResponseHalfFareNew) o);
                    }
                }, new rx.functions.Action1() {
                    // If a list already exists it is kept on screen: the refresh stops and the
                    // adapter goes to state 3. With no list yet, the error layout with its retry
                    // button appears instead.
                    public void onError(Throwable throwable) {
                        hideLoading();
                        throwable.printStackTrace();
                        if (view.getSwipeRefreshLayout() != null) {
                            if (adapter != null) {
                                view.getSwipeRefreshLayout().setRefreshing(false);
                                adapter.setCurrentState(3);
                            } else {
                                showErrorView();
                                view.getSwipeRefreshLayout().setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    /**
     * Each call rebinds the retry button to reload page one with type 70002, which shows the
     * loading layout. The retry button must exist whenever the error layout does, since only the
     * layout is null-checked.
     */
    public void showErrorView() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFirstPage(70002);
                }
            });
        }
    }

    public void updateFloatButtonByState(int scrollState) {
        FloatButtonHelper.handleScrollState(scrollState, view.getCountLayout(), view.getBackTopLayout());

    }

    /**
     * Requests the page held in pageNumber, with the same size, round and round type as the first
     * page.
     */
    public void loadNextPage() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("r", RequestParamAssembler.urlEncode("ddq/half-price"));
        params.put("page", RequestParamAssembler.urlEncode("" + pageNumber));
        params.put("size", RequestParamAssembler.urlEncode("20"));
        params.put("round", RequestParamAssembler.urlEncode("" + roundBean.getRound()));
        params.put("round_type", RequestParamAssembler.urlEncode("" + roundBean.getRound_type()));
        ApiClient.create("https://mapi.shopping.example/").getHalfFareNew(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onResponse(ResponseHalfFareNew responseHalfFareNew) {
                        if (responseHalfFareNew != null) {
                            hideLoading();
                            if (responseHalfFareNew.getStatus() == 0) {
                                ResponseHalfFareNew.HalfFareNew halfFareNew = responseHalfFareNew.getData();
                                goodsList = halfFareNew.getList();
                                totalCount = responseHalfFareNew.getTotal() + "";
                                ServerTimeUtil.setServerTime(responseHalfFareNew.getServer_time());
                                // The refresh layout and adapter are used without null checks
                                // here. In this code, only the scroll listener starts this load,
                                // and it is attached after the adapter exists.
                                view.getSwipeRefreshLayout().setRefreshing(false);
                                if (goodsList.size() > 0) {
                                    pageNumber++;
                                    adapter.addData(goodsList);
                                    adapter.setCurrentState(3);
                                } else {
                                    // An empty page yields state 11 while the last visible
                                    // position is below the total, and 15 otherwise. For example,
                                    // with a total of 45, position 44 gives 11 and position 45
                                    // gives 15; the scroll listener starts no further load in
                                    // state 15.
                                    if (lastVisiblePosition < Integer.parseInt(totalCount)) {
                                        adapter.setCurrentState(11);
                                    } else {
                                        adapter.setCurrentState(15);
                                    }
                                }

                            } else {
                                adapter.setCurrentState(4);
                            }
                        }

                    }

                    @Override
                    public void call(Object o) {
                        onResponse((ResponseHalfFareNew) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        hideLoading();
                        throwable.printStackTrace();
                        if (view.getSwipeRefreshLayout() != null) {
                            if (adapter != null) {
                                view.getSwipeRefreshLayout().setRefreshing(false);
                                adapter.setCurrentState(4);
                            } else {
                                showErrorView();
                                view.getSwipeRefreshLayout().setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });


    }

    /**
     * Shifts the position back by 2 and passes it, the text total and 10 to FloatButtonHelper; for
     * example, last row 12 is handed over as 10. totalCount is still null when lazyLoad first
     * calls this.
     */
    @Override
    public void updateFloatButtonByPosition(int lastPosition) {

        FloatButtonHelper.handleScrollPosition(lastPosition - 2, totalCount, 10, view.getFloatLayout(), view.getPositionText(),
                view.getTotalText(), view.getBackTopLayout(), view.getRecyclerView());
    }

    /**
     * Removing the old listener first means repeated first-page loads leave a single listener
     * rather than stacking several.
     */
    public void bindScrollListener() {
        view.getRecyclerView().removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                updateFloatButtonByState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                    // A list with only one item is set to state 15, so no next page is requested.
                    if (view.getLayoutManager().getItemCount() == 1) {
                        adapter.setCurrentState(15);
                    } else {
                        // A next page starts only when the last visible position is the final
                        // item, for example position 20 of 21 items. The adapter must also not be
                        // in state 0, 15, 16 or loadMoreState. The adapter then goes to state 1
                        // and then 0, and state 0 blocks a second request until the response sets
                        // a new state.
                        if ((lastVisiblePosition + 1) == view.getLayoutManager().getItemCount() && (adapter.getCurrentState() != 0)
                                && (adapter.getCurrentState() != 15 && (adapter.getCurrentState() != 16))
                                && (adapter.getCurrentState() != loadMoreState)) {
                            adapter.setCurrentState(1);
                            adapter.setCurrentState(0);
                            loadNextPage();
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step refreshes lastVisiblePosition, so the floating counter and the
                // total check in loadNextPage both use the latest position.
                lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                updateFloatButtonByPosition(lastVisiblePosition);

            }
        };
        view.getRecyclerView().addOnScrollListener(scrollListener);
    }

}
