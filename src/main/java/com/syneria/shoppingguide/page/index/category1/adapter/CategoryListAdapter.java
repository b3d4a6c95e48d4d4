/*
 * Feeds a pager with one page per top-level category. Each page is a CategoryPageFragment built
 * from that category's sub-category list serialized to JSON.
 */
package com.syneria.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.syneria.shoppingguide.page.index.category1.CategoryPageFragment;
import com.syneria.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 分类纵向翻页：每个一级分类一页
 */
public class CategoryListAdapter extends FragmentStatePagerAdapter {

    /**
     * setData replaces this list rather than copying it; getCount reads its size, so it must not
     * be null.
     */
    private List<CategoryLevel2Base> categories;

    public CategoryListAdapter(FragmentManager fm, List<CategoryLevel2Base> categories) {
        super(fm);
        this.categories = categories;
    }

    public void setData(List<CategoryLevel2Base> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page after setData calls
        // notifyDataSetChanged, instead of keeping pages built from the old list.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryPageFragment.newInstance(new Gson().toJson(categories.get(position).getCategoryLevel2()));
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
