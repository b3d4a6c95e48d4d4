/*
 * Gives RecTitleListAdapter the list and a way to read each ListBean's title; the parent does the
 * rest.
 */
package com.syneria.shoppingguide.page.index.nine.adapter;

import android.app.Activity;

import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.page.list.adapter.RecTitleListAdapter;

import java.util.List;

/**
 * 9块9横滑子模块的商品格子
 */
public class RecNineNewSubListHotNewAdapter extends RecTitleListAdapter<NineNewListDataBean.ListBean> {

    public RecNineNewSubListHotNewAdapter(Activity activity, List<NineNewListDataBean.ListBean> list) {
        super(list);
    }

    @Override
    protected String getTitle(NineNewListDataBean.ListBean item) {
        return item.getTitle();
    }
}
