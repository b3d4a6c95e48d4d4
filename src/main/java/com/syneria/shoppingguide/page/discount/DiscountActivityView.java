/*
 * The discount presenter sees its activity only through this interface: the error panel and reload
 * button, the host BaseActivity, and the tab layout and view pager.
 */
package com.syneria.shoppingguide.page.discount;

import android.widget.Button;
import android.widget.LinearLayout;

import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountActivityView {

    // 错误/Loading/空
    LinearLayout getErrorLayout();

    Button getReloadButton();

    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout();
    HackyViewPager getViewPager();
}
