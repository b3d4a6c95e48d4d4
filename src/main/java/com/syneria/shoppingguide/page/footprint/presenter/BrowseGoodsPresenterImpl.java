/*
 * Reads all stored footprints, joins their goods ids into a single request, and merges the reply
 * by goods_id into rows for RecFootGoodsAdapter. The rows mix date strings with FootGoodsServer
 * items. Each load first hides the error and empty layouts, so a retry or refresh starts from a
 * clean screen. Network failures and non-zero statuses both go to showError, whose button retries
 * as a first load.
 */
package com.syneria.shoppingguide.page.footprint.presenter;

import android.app.Activity;
import android.view.View;

import com.syneria.shoppingguide.biz.GoodsStoreImpl;
import com.syneria.shoppingguide.biz.api.GoodsStore;
import com.syneria.shoppingguide.model.db.Foot_Goods_Local;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.footprint.BrowseGoodsView;
import com.syneria.shoppingguide.page.footprint.adapter.RecFootGoodsAdapter;
import com.syneria.shoppingguide.page.footprint.bean.FootGoodsServer;
import com.syneria.shoppingguide.page.footprint.bean.ResponseFootGoods;
import com.syneria.shoppingguide.presenter.activity.GoodsListLoader;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览足迹：本地足迹（商品详情保存，按浏览时间倒序）经 center/foot-goods 取当前状态，按浏览日期分组；
 * 服务端已没有的商品按本地信息显示为已失效。没有足迹时显示空页面与推荐商品。
 */
public class BrowseGoodsPresenterImpl implements BrowseGoodsPresenter {

    private BrowseGoodsView view;
    private Activity activity;
    private GoodsStore goodsStore = new GoodsStoreImpl();

    public BrowseGoodsPresenterImpl(BrowseGoodsView view) {
        this.view = view;
        this.activity = view.getActivity();
        // The empty page's button is wired once here, because showEmpty can run many times.
        view.getEmptyToShoppingButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListLoader.openHome(activity);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getEmptyBaseLayout().setVisibility(View.GONE);
        // Read before any request, so an empty store never reaches the network.
        final List<Foot_Goods_Local> footGoods = goodsStore.findFootGoods(null, "browsing_time desc", 0,
                goodsStore.countFootGoods());
        // The swipe indicator is stopped here too, because this path returns before the callbacks
        // that normally stop it.
        if (footGoods.isEmpty()) {
            view.getSwipeLayout().setRefreshing(false);
            showEmpty();
            return;
        }
        // A refresh (70001) keeps the swipe indicator as feedback; any other load type shows the
        // loading layout.
        view.getLoadingLayout().setVisibility(loadType == 70001 ? View.GONE : View.VISIBLE);
        StringBuilder ids = new StringBuilder();
        for (Foot_Goods_Local local : footGoods) {
            // Commas go only between ids; for example, goods ids 11, 12 and 13 give "11,12,13".
            ids.append(ids.length() > 0 ? "," : "").append(local.getGoods_id());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("center/foot-goods"));
        params.put("ids", RequestParamAssembler.urlEncode(ids.toString()));
        ApiClient.create("http://mapi.shopguide.example/")
                .getFootGoods(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseFootGoods>() {
                    @Override
                    public void call(ResponseFootGoods response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        if (response.getStatus() == 0) {
                            showGoods(footGoods, response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showError();
                    }
                });
    }

    // 本地顺序 + 服务端当前状态，每个浏览日期前插入日期行
    private void showGoods(List<Foot_Goods_Local> footGoods, List<FootGoodsServer> serverGoods) {
        // Indexes the reply by goods_id so each local record finds its server entry directly; if
        // the server repeats an id, the later entry wins.
        Map<String, FootGoodsServer> current = new HashMap<>();
        for (FootGoodsServer goods : serverGoods) {
            current.put(goods.getGoods_id(), goods);
        }
        List<Object> rows = new ArrayList<>();
        String day = "";
        for (Foot_Goods_Local local : footGoods) {
            // The first 10 characters of browsing_time form the day key, so a stored time shorter
            // than 10 characters makes substring throw.
            String browsingDay = local.getBrowsing_time().substring(0, 10);
            // Footprints arrive newest first, so records from the same day are adjacent and each
            // date row is added once. For example, two records from one day and one from the day
            // before give date, item, item, date, item.
            if (!browsingDay.equals(day)) {
                day = browsingDay;
                rows.add(day);
            }
            FootGoodsServer goods = current.get(local.getGoods_id());
            // Goods the server did not return are rebuilt from the local fields and marked with
            // overdue 1.
            if (goods == null) {
                goods = new FootGoodsServer();
                goods.setId(local.getDetail_id());
                goods.setGoods_id(local.getGoods_id());
                goods.setImage(local.getPic());
                goods.setTitle(local.getTitle());
                goods.setPrice(local.getPrice());
                goods.setCoupon_value(local.getCoupon_value());
                goods.setOverdue(1);
            }
            rows.add(goods);
        }
        // The clear button appears only when there are rows to clear; showEmpty hides it again.
        view.getFootGoodsClearLayout().setVisibility(View.VISIBLE);
        // A new adapter is built on every successful load instead of updating the old one.
        view.getFootGoodsView().setAdapter(new RecFootGoodsAdapter(activity, rows));
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The retry uses 70002, so the loading layout is shown while it runs.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    private void showEmpty() {
        // Detaching the adapter removes the old rows that would otherwise stay behind the empty
        // page.
        view.getFootGoodsView().setAdapter(null);
        view.getFootGoodsClearLayout().setVisibility(View.GONE);
        view.getEmptyBaseLayout().setVisibility(View.VISIBLE);
        GoodsListLoader.loadRecommend(activity, view.getEmptyRecommendView(), "foot");
    }

    @Override
    public void clearFootprints() {
        // Deletes every stored footprint without a network call, then shows the empty page right
        // away.
        DataSupport.deleteAll(Foot_Goods_Local.class);
        showEmpty();
    }
}
