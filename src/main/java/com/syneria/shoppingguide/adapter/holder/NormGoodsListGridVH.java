/*
 * Reuses the home goods card holder for a two-column list. bind only forwards the bean to the
 * inherited bindGoods, so any change to that card's binding also shows here.
 */
package com.syneria.shoppingguide.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleGoodsVH;

/**
 * 两列商品卡片（布局 eb），与首页商品卡片 HomeModuleGoodsVH 相同
 */
public class NormGoodsListGridVH extends HomeModuleGoodsVH {

    public NormGoodsListGridVH(View itemView, Activity activity) {
        super(itemView, activity);
    }

    public void bind(NormGoodsBean bean) {
        bindGoods(bean);
    }
}
