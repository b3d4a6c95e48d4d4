/*
 * A distinct holder type for two-column results that adds nothing to the base binding.
 */
package com.syneria.shoppingguide.page.search1.adapter.vh;

import android.app.Activity;
import android.view.View;

/**
 * 搜索结果商品（两列）
 */
public class SearchNewGoodsListGridVH extends SearchNewGoodsListBaseVH {

    public SearchNewGoodsListGridVH(View itemView, Activity activity) {
        super(itemView, activity);
    }
}
