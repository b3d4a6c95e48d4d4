/*
 * Loads forecast goods through a GoodsListLoader subclass that posts the list/advance route with
 * the current sort, and wires the view's sort picker, floating button and empty-page shortcut to
 * it. Choosing a sort stores it and restarts from page one; an empty first page also fills the
 * empty view with recommended goods.
 */
package com.syneria.shoppingguide.presenter.activity;

import android.view.View;

import com.syneria.shoppingguide.model.response.ResponseGoods;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.presenter.activity.contract.ForecastGoodsListPresenter;
import com.syneria.shoppingguide.ui.activity.view.GoodsListView;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.Map;

import rx.Observable;

/**
 * 预告商品（list/advance，两列，可排序）；没有预告时显示空页面与推荐商品
 */
public class ForecastGoodsListPresenterImpl implements ForecastGoodsListPresenter {

    private GoodsListLoader loader;
    /**
     * Read by request on every call, so pages loaded after a sort change use the new order.
     */
    private String sort = "average";

    public ForecastGoodsListPresenterImpl(final GoodsListView view) {
        loader = new GoodsListLoader(view.getActivity(), view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getRetryButton(), view.getEmptyBaseLayout(), true, "advance") {
            @Override
            protected Observable<ResponseGoods> request(int page) {
                Map<String, Object> params = params("list/advance", page);
                params.put("sort", RequestParamAssembler.urlEncode(sort));
                return ApiClient.create("http://mapi.shopguide.example/")
                        .getGoods(RequestParamAssembler.buildRequestBody(params, activity));
            }

            @Override
            protected void showEmpty() {
                // super.showEmpty makes the empty layout visible before its text and
                // recommendations are filled in.
                super.showEmpty();
                view.getEmptyText().setText("暂无预告商品");
                loadRecommend(activity, view.getEmptyRecommendRecyclerView(), "advance");
            }
        };
        loader.bindFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumCurrentText(), view.getFloatBtnNumTotalText(),
                view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
        view.getOrderByView().setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                sort = orderBy;
                // 70002 resets to page one with the loading view shown.
                loadData(70002);
            }
        });
        // 去逛逛
        view.getEmptyToShoppingText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static helper, so it needs no loader state.
                GoodsListLoader.openHome(view.getActivity());
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        loader.loadFirst(loadType);
    }
}
