/*
 * Supplies the vertical tab bar with one text-only tab per top-level category. Each tab takes its
 * title from the category and uses one colour pair for the selected and normal states.
 */
package com.syneria.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.FragmentActivity;

import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabAdapter;
import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabItem;

import java.util.List;

/**
 * 一级分类 tab：只有标题
 */
public class CategoryTabAdapter implements TabAdapter {

    private final FragmentActivity activity;
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public TabItem.TabIcon getIcon(int position) {
        // Returning null makes TabItem skip its icon view, so each tab shows the title alone.
        return null;
    }

    @Override
    public TabItem.TabTitle getTitle(int position) {
        // A new title object is built on every call; the first colour applies while the tab is
        // checked and the second otherwise.
        return new TabItem.TabTitle.TabTitleBuilder(activity)
                .setContent(categories.get(position).getTitle())
                .setTextColor(0xFFFF5046, 0xFF444444)
                .build();
    }

    @Override
    public int getBadgeCount(int position) {
        return 0;
    }

    @Override
    public int getBadgeValue(int position) {
        return 0;
    }
}
