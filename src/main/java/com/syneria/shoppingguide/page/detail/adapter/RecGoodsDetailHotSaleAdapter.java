/*
 * Reuses the recommend adapter's binding and click handling unchanged; only the item width
 * differs.
 */
package com.syneria.shoppingguide.page.detail.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.syneria.shoppingguide.page.detail.bean.DetailRecommendBean;

import java.util.List;

/**
 * 详情页底部热销（两列网格）适配器：条目与同类推荐相同，占满一格
 */
public class RecGoodsDetailHotSaleAdapter extends RecGoodsDetailRecommendAdapter {

    public RecGoodsDetailHotSaleAdapter(Activity activity, List<DetailRecommendBean> goodsList) {
        super(activity, goodsList);
        // Runs after super() has set the 110dp width and replaces it. onCreateViewHolder reads
        // itemWidth later, so each grid cell fills its column.
        itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Declares no methods of its own, so any RecommendItemClickListener fits here.
     */
    public interface HotSaleItemClickListener extends RecommendItemClickListener {
    }
}
