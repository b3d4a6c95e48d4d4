/*
 * Goods cell adapter on RecTitleListAdapter whose only logic of its own is reading each ListBean's
 * title. The constructor hands the list to the parent, and the five-argument updateData delegates
 * to the parent's single-list updateData.
 */
package com.syneria.shoppingguide.page.index.nine.adapter;

import android.app.Activity;

import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.page.list.adapter.RecTitleListAdapter;

import java.util.List;

/**
 * 9块9抢购/推荐横滑模块的商品格子
 */
public class RecNineNewListHotNewAdapter extends RecTitleListAdapter<NineNewListDataBean.ListBean> {

    public RecNineNewListHotNewAdapter(Activity activity, String moduleId, String moduleTitle, int itemType,
                                       List<NineNewListDataBean.ListBean> list, int totalCount, String intentFromStr) {
        super(list);
    }

    public void updateData(String moduleId, String moduleTitle, int itemType, List<NineNewListDataBean.ListBean> list, int totalCount) {
        updateData(list);
    }

    @Override
    protected String getTitle(NineNewListDataBean.ListBean item) {
        return item.getTitle();
    }
}
