/*
 * Lets the ranking tab presenter reach the hosting activity, the pager, its tab strip, and the
 * error layout with its retry button.
 */
package com.syneria.shoppingguide.page.rank;

import android.widget.Button;
import android.widget.LinearLayout;

import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface RankPagerView {
    BaseActivity getActivity();
    LinearLayout getErrorLayout();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
    Button getErrorButton();
}
