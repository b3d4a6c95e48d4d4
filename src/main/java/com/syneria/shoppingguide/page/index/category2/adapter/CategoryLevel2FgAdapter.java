/*
 * Feeds a pager one fragment per level-1 category. Because getItemPosition always returns
 * POSITION_NONE, the notifyDataSetChanged call in setCategories makes the pager drop every
 * existing page and rebuild each one from the new list. Each page is built in createFragment: the
 * category's items are turned into a JSON string with Gson and handed to
 * CategoryLevel2Fragment.newInstance, together with the category name, the page index and the
 * shared DummyViewPager.
 */
package com.syneria.shoppingguide.page.index.category2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syneria.shoppingguide.page.index.category2.CategoryLevel2Fragment;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel1;
import com.syneria.shoppingguide.page.index.category2.widget.vertical.DummyViewPager;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;

import java.util.List;

/**
 * 分类界面 二级界面
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    /**
     * This may be null. getCount then reports zero pages.
     */
    List<CategoryLevel1> categories;

    DummyViewPager viewPager;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, DummyViewPager viewPager) {
        super(fm);
        this.categories = categories;
        this.viewPager = viewPager;
    }

    /**
     * 返回对象执行索引对应位置中，如果找到，和返回部位置则存在。
     * POSITION_UNCHANGED默认，表示现有的项目仍是有效的位置
     * POSITION_NONE ：无效项目位置
     */
    @Override
    public int getItemPosition(Object object) {
        // Marking every page as no longer valid is what makes a new category list take effect.
        // With POSITION_UNCHANGED, the old fragments would stay on screen.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public void setCategories(List<CategoryLevel1> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    public BaseFragment createFragment(int position) {
        Gson gson = new Gson();
        // The level-2 items reach the fragment as one JSON string, not as objects.
        String json = gson.toJson(categories.get(position).getItems());
        return CategoryLevel2Fragment.newInstance(categories.get(position).getName(), position, json, viewPager);
    }
}
