/*
 * Loads goods for one gather id from list/gather with a selectable sort. The constructor only
 * stores the view; prepareLoad reads the id, builds the loader and wires the floating button and
 * sort picker, so it must run before loadData, which would otherwise hit a null loader.
 */
package com.syneria.shoppingguide.presenter.activity;

import com.syneria.shoppingguide.model.response.ResponseGoods;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.presenter.activity.contract.GatherGoodsListPresenter;
import com.syneria.shoppingguide.ui.activity.view.GoodsOrderByView;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.Map;

import rx.Observable;

/**
 * 合集（系统分类）商品：intent_tag 为合集 id，list/gather 两列分页，可排序
 */
public class GatherGoodsListPresenterImpl implements GatherGoodsListPresenter {

    private GoodsOrderByView view;
    private GoodsListLoader loader;
    private String sort = "average";

    public GatherGoodsListPresenterImpl(GoodsOrderByView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        // If the intent_tag extra is missing, gatherId is null and both "gather_" + gatherId and
        // "" + gatherId contain the text null, e.g. the tag becomes gather_null.
        final String gatherId = view.getActivity().getIntent().getStringExtra("intent_tag");
        loader = new GoodsListLoader(view.getActivity(), view.getRecyclerView(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getRetryButton(), null, true, "gather_" + gatherId) {
            @Override
            protected Observable<ResponseGoods> request(int page) {
                Map<String, Object> params = params("list/gather", page);
                params.put("id", RequestParamAssembler.urlEncode("" + gatherId));
                // sort is read at request time, so a new order applies to every later page.
                params.put("sort", RequestParamAssembler.urlEncode(sort));
                return ApiClient.create("http://mapi.shopguide.example/")
                        .getGoods(RequestParamAssembler.buildRequestBody(params, activity));
            }
        };
        loader.bindFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumCurrentText(), view.getFloatBtnNumTotalText(),
                view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
        view.getOrderByWidget().setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                sort = orderBy;
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        loader.loadFirst(loadType);
    }
}
