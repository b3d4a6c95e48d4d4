/*
 * Distinct pager type with no behaviour beyond its no-scroll base; the second-level fragments call
 * setCurrentItem on it.
 */
package com.syneria.shoppingguide.page.index.category2.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;

import com.syneria.shoppingguide.ui.widget.NoScrollViewPager;

/**
 * 不响应手势的 ViewPager：页面只由分类 tab 和二级页面切换
 */
public class DummyViewPager extends NoScrollViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
