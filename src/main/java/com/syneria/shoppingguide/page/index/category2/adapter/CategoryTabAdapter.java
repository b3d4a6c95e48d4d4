/*
 * Supplies a vertical tab layout with one tab per level-1 category. Each tab's title is the
 * category name, drawn in the two given colours. The icon comes from the category's image string,
 * and a tab has no icon when that string is empty. Badge count and value are always 0.
 */
package com.syneria.shoppingguide.page.index.category2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel1;
import com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil;
import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabAdapter;
import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabItem;

import java.util.List;

public class CategoryTabAdapter implements TabAdapter {

    Activity activity;
    List<CategoryLevel1> categories;

    public CategoryTabAdapter(Activity activity, List<CategoryLevel1> categories){
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // Unlike the pager adapter, this has no null check, so the list must be set.
        return categories.size();
    }

    @Override
    public TabItem.TabIcon getIcon(int position) {
        String img = categories.get(position).getImage();
        // The same image string is passed as both icon arguments. The icon is a 20×20 dp image
        // placed left of the title with a 5 dp margin.
        return TextUtils.isEmpty(img) ? null : new TabItem.TabIcon.TabIconBuilder().setIcon(img, img).setIconGravity
                (Gravity.LEFT)
                .setIconMargin(DensityUtil.dpToPx(5))
                .setIconSize(DensityUtil.dpToPx(20), DensityUtil.dpToPx(20))
                .build();
    }

    @Override
    public TabItem.TabTitle getTitle(int position) {
        return new TabItem.TabTitle.TabTitleBuilder(activity)
                .setContent(categories.get(position).getName())
                .setTextColor(0xFFFF5046,0xFF444444)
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
