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
    private String sort = "average";

    // 视图的取值方法与其名称不符，按绑定取用：getFilterBar = Loading，getEmptyLayout = 出错重试，getTopBar = 空页面
    public ForecastGoodsListPresenterImpl(final GoodsListView view) {
        loader = new GoodsListLoader(view.getActivity(), view.getRecyclerView(), view.getSwipeLayout(), view.getFilterBar(),
                view.getEmptyLayout(), view.getRetryButton(), view.getTopBar(), true, "advance") {
            @Override
            protected Observable<ResponseGoods> request(int page) {
                Map<String, Object> params = params("list/advance", page);
                params.put("sort", RequestParamAssembler.urlEncode(sort));
                return ApiClient.create2("http://mapi.shopguide.example/")
                        .getGoods(RequestParamAssembler.buildRequestBody(params, activity));
            }

            @Override
            protected void showEmpty() {
                super.showEmpty();
                view.getEmptyText().setText("暂无预告商品");
                loadRecommend(activity, view.getRecyclerView2(), "advance");
            }
        };
        loader.bindFloatButton(view.getRootLayout(), view.getLoadMoreText(), view.getRefreshText(),
                view.getFooterLayout(), view.getErrorLayout());
        view.getOrderByView().setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                sort = orderBy;
                loadData(70002);
            }
        });
        // 去逛逛
        view.getTitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListLoader.openHome(view.getActivity());
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        loader.loadFirst(loadType);
    }
}
