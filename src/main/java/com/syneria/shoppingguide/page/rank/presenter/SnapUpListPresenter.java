/*
 * Drives one category's ranking list. It fetches the goods for a category id, fills a RecyclerView
 * through RecSnapUpNewListAdapter, and switches the loading, empty and error layouts around each
 * request. initData must run first, since it stores the cid used in the request and the pageFrom
 * string passed on item clicks. Each load fetches the whole list; the first success creates the
 * adapter and later ones update it. After each success a scroll listener is bound that drives the
 * floating position counter and the back-to-top button, and that moves the adapter's load state at
 * the end of the list.
 */
package com.syneria.shoppingguide.page.rank.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.rank.RankView;
import com.syneria.shoppingguide.page.rank.adapter.RecSnapUpNewListAdapter;
import com.syneria.shoppingguide.page.rank.bean.ResponseSnapUpNew;
import com.syneria.shoppingguide.page.rank.bean.SnapUpData;
import com.syneria.shoppingguide.page.rank.bean.SnapUpGoodsBean;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnapUpListPresenter implements ISnapUpListPresenter {

    private RankView view;
    private Activity activity;
    private RecSnapUpNewListAdapter adapter;       // 适配器
    /**
     * Last visible adapter position, refreshed on every scroll step and on each idle state.
     */
    private int lastVisibleItem;
    private List<SnapUpGoodsBean> snapUpList;
    /**
     * Item count as a string, set on each success and passed to FloatButtonHelper for the position
     * display. It is null until the first success, which is also when the scroll listener is first
     * bound.
     */
    private String totalCount;

    /**
     * Stored as the adapter's load state after each success. It is also one of the states that
     * stops the end-of-list handler.
     */
    private int pageSize = 14;
    private int cid;
    private String pageName;
    private String pageFrom;
    /**
     * Kept so the previous listener can be removed before a new one is added.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Only captures the view and the activity; cid and pageFrom stay unset until initData runs.
     */
    public SnapUpListPresenter(RankView view) {
        this.snapUpList = new ArrayList<>();
        this.view = view;
        this.activity = this.view.getActivity();
    }

    /**
     * 设置空布局的可见性
     */
    private void setEmptyVisible(boolean visible) {
        if (view.getEmptyLayout() != null) {
            if (visible) {
                view.getEmptyLayout().setVisibility(View.VISIBLE);
            } else {
                view.getEmptyLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the error and empty layouts and shows loading, then fetches the full ranking for cid
     * on the IO scheduler and handles the reply on the main thread. The adapter's reload listener
     * and the retry button both lead back here.
     */
    private void loadData() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.GONE);
        }
        setEmptyVisible(false);
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", RequestParamAssembler.urlEncode("home/rushing-ranking"));
        paramsMap.put("cid", RequestParamAssembler.urlEncode(cid + ""));
        ApiClient.create("http://mapi.shopguide.example/")
                .getSnapUpNew(RequestParamAssembler.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        ResponseSnapUpNew response = (ResponseSnapUpNew) o;
                        if (response != null) {
                            hideLoading();
                            if (response.getStatus() == 0) {
                                SnapUpData snapUpData = response.getData();
                                // The response wraps a SnapUpData that holds the goods list, the
                                // server time and a deadline.
                                snapUpList = snapUpData.getData();

                                totalCount = response.getTotal() + "";
                                totalCount = snapUpList.size() + "";//当前返回的总数要以getData中数据为准

                                long serverTime = snapUpData.getServer_time();
                                // The server time is stored globally through ServerTimeUtil before
                                // the adapter receives the deadline.
                                ServerTimeUtil.setServerTime(serverTime);
                                long deadlineTime = snapUpData.getDeadline();
                                LogUtil.debug("SnapUpListFgPresenter_call--deadlineTime-->" + deadlineTime);
                                LogUtil.debug("SnapUpListFgPresenter_call--serverTime-->" + serverTime);

                                // An existing adapter only takes the new list and deadline, and
                                // the list scrolls back to the top because its contents are
                                // replaced as a whole. When the swipe layout is gone, all adapter
                                // work is skipped, so no adapter is created either.
                                if (adapter != null) {
                                    if (view.getSwipeLayout() != null) {
                                        adapter.updateData(snapUpList,deadlineTime);
                                        view.getSwipeLayout().setRefreshing(false);
                                        view.getRecyclerView().scrollToPosition(0);
                                        adapter.setLoadState(pageSize);
                                        bindScrollListener();
                                    }
                                } else {
                                    if (view.getSwipeLayout() != null) {
                                        // Created once with this presenter, the cid, the deadline
                                        // and the first list; later loads reuse it.
                                        adapter = new RecSnapUpNewListAdapter(activity, SnapUpListPresenter.this,cid, deadlineTime, snapUpList);

                                        adapter.setOnItemClickListener(new RecSnapUpNewListAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // Opens goods detail with the tapped item's id,
                                                // image and title, tagged with the pageFrom built in
                                                // initData.
                                                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                                                bean.setId(adapter.getItem(position).getId());
                                                bean.setImage(adapter.getItem(position).getImage());
                                                bean.setGoodsName(adapter.getItem(position).getTitle());
                                                bean.setIntentFromStr(pageFrom);
                                                GoodsDetailLauncher.openGoodsDetail(activity, bean);
                                            }
                                        });
                                        adapter.setOnReloadListener(new RecSnapUpNewListAdapter.OnReloadListener() {
                                            @Override
                                            public void onReload() {
                                                loadData();
                                            }
                                        });
                                        view.getRecyclerView().setAdapter(adapter);
                                        view.getSwipeLayout().setRefreshing(false);
                                        adapter.setLoadState(pageSize);
                                        bindScrollListener();
                                    }
                                }
                            } else {
                                // A non-zero status keeps the empty layout hidden and shows the
                                // error layout instead.
                                setEmptyVisible(false);
                                if (view.getSwipeLayout() != null) {
                                    view.getSwipeLayout().setRefreshing(false);
                                    showError();
                                }
                            }
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // On a failed request, loading is hidden and the error layout is shown. An
                        // existing adapter also gets load state 3, which the end-of-list check
                        // does not block.
                        Throwable throwable = (Throwable) o;
                        LogUtil.debug("SnapUpListFgPresenter_call--throwable-->网络错误");
                        hideLoading();
                        throwable.printStackTrace();
                        if (view.getSwipeLayout() != null) {
                            if (adapter != null) {
                                showError();
                                view.getSwipeLayout().setRefreshing(false);
                                adapter.setLoadState(3);
                            } else {
                                showError();
                                view.getSwipeLayout().setRefreshing(false);
                            }
                        }
                    }
                });
    }

    /**
     * 显示Loading加载状态
     */
    private void showLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏Loading加载状态
     */
    private void hideLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Reads cid, page name and source from the view, then extends the source. pageFrom becomes the
     * slash join of the original source with the underscore join of "top100", the page name and
     * the cid.
     */
    @Override
    public void initData() {
        cid = view.getCid();
        pageName = view.getPageName();
        LogUtil.debug("SnapUpListFgPresenter--initData--cid---->" + cid);
        LogUtil.debug("SnapUpListFgPresenter--initData--pageName---->" + pageName);
        pageFrom = view.getPageFrom();
        List<String> pageFromList = new ArrayList<>();
        pageFromList.add(pageFrom);
        List<String> idFromList = new ArrayList<>();
        idFromList.add("top100");
        idFromList.add(pageName);
        idFromList.add(cid + "");
        pageFromList.add(IntentRouter.joinWithUnderscore(idFromList));
        pageFrom = IntentRouter.joinWithSlash(pageFromList);
        LogUtil.debug("SnapUpListFgPresenter--initData--pageFrom---->" + pageFrom);
    }

    @Override
    public void refresh(int loadType) {
        loadData();
    }

    /**
     * Shows the error layout if there is one and points its retry button at refresh; the argument
     * it passes has no effect on the load.
     */
    public void showError() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh(70002);
                }
            });
        }
    }


    @Override
    public void updatePosition(int position) {
        FloatButtonHelper.handleScrollPosition(position, totalCount,
                10, view.getFloatLayout(), view.getPositionText(), view.getTotalText(),
                view.getBackTopLayout(), view.getRecyclerView());
    }

    public void loadNextPage() {

    }

    /**
     * 按滚动状态更新浮动按钮
     *
     * @param state
     */
    public void updateFloatButtonByState(int state) {
        // Called on every scroll state change from the bound listener.
        FloatButtonHelper.handleScrollState(state, view.getCountLayout(), view.getBackTopLayout());
    }

    /**
     * 绑定监听器
     */
    public void bindScrollListener() {
        view.getRecyclerView().removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateFloatButtonByState(newState);
                // End-of-list checks run only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisibleItem = view.getLayoutManager().findLastVisibleItemPosition();
                    // A list with a single item sets load state 2.
                    if (view.getLayoutManager().getItemCount() == 1) {
                        adapter.setLoadState(2);
                    } else if ((lastVisibleItem + 1 == view.getLayoutManager().getItemCount())) {
                        if (adapter.getLoadState() != 0 &&
                                adapter.getLoadState() != 2 &&
                                adapter.getLoadState() != pageSize) {
                            adapter.setLoadState(1);
                            adapter.setLoadState(0);
                            loadNextPage();
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step refreshes the floating position display with the last visible
                // position.
                lastVisibleItem = view.getLayoutManager().findLastVisibleItemPosition();
                LogUtil.debug("SnapUpListFgPresenter_onScrolled---lastVisibleItem->" + lastVisibleItem);
                updatePosition(lastVisibleItem);

            }
        };
        view.getRecyclerView().addOnScrollListener(scrollListener);
    }
}
