/*
 * Drives the home pick tab. The first loadData builds the adapter and the click and scroll
 * listeners once, and every call then fires the module request and the page-1 goods request
 * together. They answer in no fixed order: modules only update the adapter when present, and
 * module failures are just logged, while goods results move the page counter and the adapter's
 * load state (3 more, 15 empty page, 12 failed). The static jumpUrl is sent with every goods
 * request.
 */
package com.syneria.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.home.RecyclerPageView;
import com.syneria.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.page.index.home.bean.ResponseHomePickGoods;
import com.syneria.shoppingguide.page.index.home.bean.ResponsePageConfig;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页精选页：模块（modules/modules，page_name=home）+ 分页商品（home/pick-goods），
 * 下拉刷新、滑到底加载更多、push 指定商品置顶、列表浮动位置按钮
 */
public class PickEventDispatcher {
    /**
     * Static, so one value is shared by every instance. Whatever it holds at request time is sent
     * as jump_url on each goods page, including an empty string.
     */
    public static String jumpUrl = "";// push 指定的商品 id，下拉刷新时清空
    private RecyclerPageView view;
    private Activity activity;
    private RecHomePickAdapter adapter;
    /**
     * The next page to request. It advances only on a successful goods response.
     */
    private int page = 1;
    private String total = "0";

    public PickEventDispatcher(RecyclerPageView view) {
        this.view = view;
        this.activity = view.getActivity();
        // The retry button is wired in the constructor, and it works before any load because
        // loadData creates the adapter when it is absent.
        view.getButtonRetry().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * The url is only logged, not stored. The reload scrolls to the top and requests page 1 with
     * whatever jumpUrl currently holds.
     */
    public void handleJumpUrl(String url) {
        LogUtil.debug("PickEventDispatcher--handleJumpUrl-->" + url);
        view.getRecyclerView().scrollToPosition(0);
        loadData();
    }

    /**
     * 浮动按钮：当前位置 / 总数，点击回到顶部
     */
    public void setPosition(int position) {
        FloatButtonHelper.handleScrollPosition(position, total, 10, view.getRelativePosition(), view.getTvPosition(),
                view.getTvTotal(), view.getLinearBackTop(), view.getRecyclerView());
    }

    public void loadData() {
        // The adapter is built once. Later calls reuse it, so listeners are not registered twice.
        if (adapter == null) {
            // The adapter receives the total as it is at that moment, "0" on the first call.
            adapter = new RecHomePickAdapter(activity, this, new ArrayList<HomePageModulesListBean>(), new ArrayList<NormGoodsBean>(), total);
            adapter.setOnItemClickListener(new RecHomePickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    NormGoodsBean goods = adapter.getGoodsAt(position);
                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                    bean.setId(goods.getId());
                    bean.setImage(goods.getImage());
                    bean.setGoodsName(goods.getTitle());
                    bean.setFromType(20011);
                    bean.setIntentFromStr("home_pick");
                    GoodsDetailLauncher.openGoodsDetail(activity, bean);
                }
            });
            adapter.setOnFooterClickListener(new RecHomePickAdapter.OnFooterClickListener() {
                @Override
                public void onFooterClick(View v, int position) {
                    // The footer retries the page that failed, since page was not advanced.
                    adapter.setLoadState(0);
                    loadGoods(page);
                }
            });
            view.getRecyclerView().setAdapter(adapter);
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    FloatButtonHelper.handleScrollState(newState, view.getLinearCount(), view.getLinearBackTop());
                    int last = view.getGridLayoutManager().findLastVisibleItemPosition();
                    // Same paging rule as the scroll listener: idle, last item visible and state
                    // 3, with state 0 set first to block a duplicate request.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && last + 1 == adapter.getItemCount() && adapter.getLoadState() == 3) {
                        adapter.setLoadState(0);
                        loadGoods(page);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    setPosition(view.getGridLayoutManager().findLastVisibleItemPosition());
                }
            });
        }
        adapter.setLoadState(1);
        // Modules and goods are requested concurrently; neither waits for the other.
        loadModules();
        loadGoods(1);
    }

    private void loadModules() {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("modules/modules"));
        params.put("page_name", RequestParamAssembler.urlEncode("home"));
        ApiClient.create("https://mapi.example/")
                .getPageConfig(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponsePageConfig>() {
                    @Override
                    public void call(ResponsePageConfig response) {
                        // With no data or no home entry, the modules already in the adapter are
                        // kept.
                        if (response.getData() != null && response.getData().getHome() != null) {
                            adapter.setModules(response.getData().getHome());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A module failure only prints the trace; the goods list and load state
                        // are unaffected.
                        throwable.printStackTrace();
                    }
                });
    }

    private void loadGoods(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("home/pick-goods"));
        params.put("page", RequestParamAssembler.urlEncode("" + pageNo));
        params.put("jump_url", RequestParamAssembler.urlEncode(jumpUrl));
        ApiClient.create("https://mapi.shop-api.example/")
                .getHomePickGoods(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomePickGoods>() {
                    @Override
                    public void call(ResponseHomePickGoods response) {
                        if (view.getSwipeLayout() == null) {// 分类标签刷新后本页已被新页替换
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        if (response.getStatus() != 0) {
                            showError(pageNo);
                            return;
                        }
                        // A success hides the error layout, so a failed first load is cleared by
                        // any later successful page.
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        total = "" + response.getTotal();
                        List<NormGoodsBean> list = response.getData().getList();
                        // 推荐标题模块显示累计节省金额
                        String saving = "" + response.getData().getSaving();
                        // Page 1 replaces the goods and saving value, and later pages append; both
                        // pass the saving string, which the adapter receives on every page.
                        if (pageNo == 1) {
                            adapter.setGoods(list, saving);
                        } else {
                            adapter.appendGoods(list, saving);
                        }
                        // Example: page 2 succeeds, so page becomes 3 for the next trigger.
                        page = pageNo + 1;
                        adapter.setLoadState(list.size() > 0 ? 3 : 15);// 空页即没有更多
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        showError(pageNo);
                    }
                });
    }

    /**
     * 首页失败：错误页（重试 / 网络设置）；加载更多失败：footer 点击重试
     */
    private void showError(int pageNo) {
        if (pageNo == 1) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        }
        // State 12 for any failed page; only a page-1 failure also shows the error layout.
        adapter.setLoadState(12);
    }
}
