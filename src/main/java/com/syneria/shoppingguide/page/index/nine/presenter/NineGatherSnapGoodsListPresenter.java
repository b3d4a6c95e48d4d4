/*
 * Loads the snap-buy list through the parent presenter's flow; only the request step is replaced,
 * and everything else comes from the parent presenter.
 */
package com.syneria.shoppingguide.page.index.nine.presenter;

import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.nine.NineGatherView;
import com.syneria.shoppingguide.page.index.nine.bean.ResponseNineListNew;

import java.util.Map;

import rx.Observable;

/**
 * 9块9抢购合集榜单（url "-1"）：同合集榜单，取抢购榜接口
 */
public class NineGatherSnapGoodsListPresenter extends NineGatherGoodsListPresenter {

    public NineGatherSnapGoodsListPresenter(NineGatherView view) {
        super(view);
    }

    @Override
    protected Observable<ResponseNineListNew> request(Map<String, String> params) {
        // Overwrites any r already in the params map, so this list's route is sent instead of the
        // parent's before the body is built.
        params.put("r", RequestParamAssembler.urlEncode("nine/snap-list"));
        return ApiClient.create("http://mapi.shopping.example/").getNineListNew(RequestParamAssembler.buildRequestBody(params, activity));
    }
}
