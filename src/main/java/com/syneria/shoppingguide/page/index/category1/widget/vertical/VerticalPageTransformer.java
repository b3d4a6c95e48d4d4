/*
 * Makes a horizontal pager look vertical by cancelling each page's sideways offset and moving it
 * up or down by the same fraction of its height.
 */
package com.syneria.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 把 ViewPager 的横向翻页变成纵向：抵消横向位移，按位置纵向平移
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
