/*
 * Binds GoodsSubItem rows into the shared title-cell adapter, showing each sub item's goods name.
 */
package com.syneria.shoppingguide.page.list.adapter;

import android.app.Activity;

import com.syneria.shoppingguide.page.list.bean.GoodsItem;

import java.util.List;

/**
 * 商品列表横滑模块的商品格子
 */
public class RecAPISubListHotNewAdapter extends RecTitleListAdapter<GoodsItem.GoodsSubItem> {

    /**
     * Adds no methods, so any OnItemClickListener callback shape applies unchanged.
     */
    public interface ItemClickListener extends OnItemClickListener {
    }

    public RecAPISubListHotNewAdapter(Activity activity, List<GoodsItem.GoodsSubItem> list) {
        super(list);
    }

    @Override
    protected String getTitle(GoodsItem.GoodsSubItem item) {
        // A null goods name shows as empty text in the cell.
        return item.getGoodsName();
    }
}
