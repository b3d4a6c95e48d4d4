/*
 * Builds one GoodsListLoader for each discount category page and forwards visibility, scroll
 * position and load requests to it. prepareList must run before loadData, because loadData uses
 * the loader directly; setPageVisible and updatePosition are ignored until then. The loader's
 * request hook adds the category id to the shared paging parameters and asks the discount endpoint
 * for that page.
 */
package com.syneria.shoppingguide.page.discount.presenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.discount.DiscountListView;
import com.syneria.shoppingguide.page.discount.bean.ResponseDiscountGoods;
import com.syneria.shoppingguide.presenter.activity.GoodsListLoader;

import java.util.Map;

import rx.Observable;

/**
 * 折扣列表一页（list/discount，按分类 cid 分页）；页面不可见时不动页面共用的浮动按钮
 */
public class DiscountListPresenterImpl implements DiscountListPresenter {

    private DiscountListView view;
    private GoodsListLoader loader;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void setPageVisible(boolean visible) {
        // Before prepareList there is no loader, so an early visibility change is dropped, not
        // remembered.
        if (loader != null) {
            loader.floatVisible = visible;
        }
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.showPosition(position);
        }
    }

    @Override
    public void prepareList() {
        // Repeated calls keep the first loader, so the float button is bound only once.
        if (loader != null) {
            return;
        }
        // Read once and captured by the anonymous subclass, so every page request for this loader
        // sends the same cid.
        final int cid = view.getPageId();
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), view.getEmptyBase(), false,
                view.getPageFrom() + "/discount_" + view.getPageName()) {
            @Override
            protected Observable<ResponseDiscountGoods> request(int page) {
                Map<String, Object> params = params("list/discount", page);
                params.put("cid", RequestParamAssembler.urlEncode("" + cid));
                return ApiClient.create("http://mapi.shopguide.example/")
                        .getDiscountGoods(RequestParamAssembler.buildRequestBody(params, activity));
            }
        };
        // 位置/总数文字在浮动按钮的计数布局（o_）里
        LinearLayout numLayout = view.getCountLayout();
        loader.bindFloatButton(view.getFloatLayout(), (TextView) numLayout.findViewById(R.id.a2p),
                (TextView) numLayout.findViewById(R.id.a2q), numLayout, view.getBackTopLayout());
    }

    @Override
    public void loadData(int loadType) {
        loader.loadFirst(loadType);
    }
}
