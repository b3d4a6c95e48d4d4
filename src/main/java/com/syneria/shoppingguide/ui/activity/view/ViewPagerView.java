/*
 * Declares the minimum a paged screen exposes: its activity, a HackyViewPager and a
 * CustomTabLayout.
 */
package com.syneria.shoppingguide.ui.activity.view;

import android.app.Activity;

import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface ViewPagerView {

    Activity getActivity();

    /* 标签页UI */
    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

}
