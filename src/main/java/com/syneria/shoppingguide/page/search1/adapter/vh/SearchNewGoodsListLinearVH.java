/*
 * A distinct holder type for single-column results that adds nothing to the base binding.
 */
package com.syneria.shoppingguide.page.search1.adapter.vh;

import android.app.Activity;
import android.view.View;

/**
 * 搜索结果商品（单列）
 */
public class SearchNewGoodsListLinearVH extends SearchNewGoodsListBaseVH {

    public SearchNewGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView, activity);
    }
}
