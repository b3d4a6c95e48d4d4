/*
 * Grid adapter for the entries nested in a row, reusing the titled-list base and supplying each
 * entry's title.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter;

import android.content.Context;

import com.syneria.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.syneria.shoppingguide.page.list.adapter.RecTitleListAdapter;

import java.util.List;

/**
 * 咚咚抢热销榜格子
 */
public class RecHotNewAdapter extends RecTitleListAdapter<DdqNewListBean.ListBean> {

    public RecHotNewAdapter(Context context, String type, List<DdqNewListBean.ListBean> list) {
        super(list);
    }

    @Override
    protected String getTitle(DdqNewListBean.ListBean item) {
        // Returns the entry's title as stored, including null.
        return item.getTitle();
    }
}
