/*
 * Builds a GoodsListLoader in init and passes each loadData call to its loadFirst. The loader's
 * request override asks for the given page of list/similar-goods, adding the goods id taken from
 * the launching intent. The floating button views are bound to the same loader. loadData uses the
 * loader field, which is null until init runs, so init must come first.
 */
package com.syneria.shoppingguide.page.footprint.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.syneria.shoppingguide.model.response.ResponseGoods;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.footprint.SameGoodsView;
import com.syneria.shoppingguide.presenter.activity.GoodsListLoader;

import java.util.Map;

import rx.Observable;

/**
 * 相似商品：intent_goods_id 所指商品的相似商品（list/similar-goods），单列分页
 */
public class SameGoodsPresenterImpl implements SameGoodsPresenter {

    private SameGoodsView view;
    private GoodsListLoader loader;

    public SameGoodsPresenterImpl(SameGoodsView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Read once here and captured by the anonymous loader. A missing extra is null, which
        // string concatenation turns into the text null in both the loader's string argument and
        // the id parameter.
        final String goodsId = view.getActivityIntent().getStringExtra("intent_goods_id");
        // The layout manager is set before the loader is built, so the list has one vertical
        // column from the start.
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        loader = new GoodsListLoader(view.getActivity(), view.getGoodsListView(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), null, false,
                "similar_" + goodsId) {
            @Override
            protected Observable<ResponseGoods> request(int page) {
                Map<String, Object> params = params("list/similar-goods", page);
                // The id goes out next to the page parameters that params builds; "" + goodsId
                // makes it a string before encoding.
                params.put("id", RequestParamAssembler.urlEncode("" + goodsId));
                return ApiClient.create("http://mapi.shopguide.example/")
                        .getGoods(RequestParamAssembler.buildRequestBody(params, activity));
            }
        };
        loader.bindFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumCurrentView(), view.getFloatBtnNumTotalView(),
                view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void loadData(int loadType) {
        // The loadType is passed through unchanged.
        loader.loadFirst(loadType);
    }
}
