/*
 * Loads the goods of one rush-buy round and keeps the list, empty view, error layout and floating
 * position counter in step. init builds the pageFrom tag. requestData posts round and round_type;
 * on success it records the server time and total, and showList either creates the adapter, adding
 * the scroll listener once, or replaces the data of the existing one. Scroll events feed
 * updatePosition, which passes the last visible position and the total to FloatButtonHelper.
 * pageFrom is read when the adapter is created, so init must run before the first successful load.
 */
package com.syneria.shoppingguide.page.index.ddq.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqListView;
import com.syneria.shoppingguide.page.index.ddq.adapter.RecDdqListAdapter;
import com.syneria.shoppingguide.page.index.ddq.bean.ResponseDdqListNew;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.ServerTimeUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢一场的商品：热销模块与商品行，下拉刷新，浮动按钮显示浏览位置/总数
 */
public class DdqListPresenter implements IDdqListPresenter {

    private IndexDdqListView view;
    private Activity activity;
    private RecDdqListAdapter adapter;
    /**
     * Total from the last successful response, kept as text; null until one arrives.
     */
    private String totalCount;
    /**
     * Built in init and handed to the adapter when it is created.
     */
    private String pageFrom;

    public DdqListPresenter(IndexDdqListView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    /**
     * setPosition, initList and loadData are aliases for updatePosition, init and requestData.
     */
    public void setPosition(int lastVisible) {
        updatePosition(lastVisible);
    }

    public void initList() {
        init();
    }

    public void loadData(int loadType) {
        requestData(loadType);
    }

    @Override
    public void updatePosition(int lastVisible) {
        RelativeLayout floatBtn = view.getFloatLayout();
        // When the floating layout is absent, position updates are dropped.
        if (floatBtn != null) {
            // The value 10 and the text views a2p and a2q are passed straight to
            // FloatButtonHelper, which decides what to display.
            FloatButtonHelper.handleScrollPosition(lastVisible, totalCount, 10, floatBtn,
                    (TextView) floatBtn.findViewById(R.id.a2p), (TextView) floatBtn.findViewById(R.id.a2q),
                    view.getBackTopLayout(), view.getRecyclerGoodsList());
        }
    }

    @Override
    public void init() {
        String from = view.getSubtitleText();
        // Example: a null subtitle and round "12" give "index/ddq_12"; subtitle "home" gives
        // "home/ddq_12".
        pageFrom = (from == null ? "index" : from) + "/ddq_" + view.getRoundBean().getRound();
    }

    @Override
    public void requestData(int loadType) {
        // Error and empty views are hidden before each request.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getEmptyView().setVisibility(View.GONE);
        // With loadType 70001 the loading layout is not shown; any other value shows it.
        if (loadType != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        RushBuyRoundBean round = view.getRoundBean();
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("ddq/goods-list"));
        params.put("round", RequestParamAssembler.urlEncode(round.getRound()));
        // round_type is an int, turned into text by concatenation before encoding.
        params.put("round_type", RequestParamAssembler.urlEncode("" + round.getRound_type()));
        ApiClient.create("http://mapi.shopping.example/")
                .getDdqListNew(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDdqListNew>() {
                    @Override
                    public void call(ResponseDdqListNew response) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        // Both the success and error paths clear the loading layout and stop the
                        // swipe refresh, so neither indicator stays on.
                        view.getSwipeLayout().setRefreshing(false);
                        if (response.getStatus() == 0) {
                            // The server time is recorded on every successful response, before the
                            // list is built.
                            ServerTimeUtil.setServerTime(response.getServer_time());
                            // Example: a total of 57 is stored as "57" for the floating counter.
                            totalCount = "" + response.getTotal();
                            showList(response);
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showError();
                    }
                });
    }

    private void showList(ResponseDdqListNew response) {
        // The empty view follows the new data on every load, including reloads into an existing
        // adapter.
        view.getEmptyView().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // Later loads swap data into the existing adapter and return early, so the scroll listener
        // below is added only once.
        if (adapter != null) {
            adapter.setData(response.getData());
            return;
        }
        adapter = new RecDdqListAdapter(activity, response.getData(), pageFrom);
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatButtonHelper.handleScrollState(newState, view.getCountLayout(), view.getBackTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll reports the last visible position from the view's layout manager.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    /**
     * 首次加载失败显示重试；已有列表时保留列表
     */
    private void showError() {
        if (adapter == null) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
            // Each failure sets a new click listener that replaces the previous one; retrying with
            // 70002 shows the loading layout again.
            view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(70002);
                }
            });
        }
    }
}
