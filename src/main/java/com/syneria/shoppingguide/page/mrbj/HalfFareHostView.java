/*
 * Interface through which a host screen hands out its view pager, owning activity, top and bottom
 * layouts, retry button, empty layout and tab layout, so other code can drive these widgets
 * without knowing the concrete screen class.
 */
package com.syneria.shoppingguide.page.mrbj;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareHostView {

    HackyViewPager getViewPager();

    BaseActivity getBaseActivity();

    LinearLayout getTopLayout();

    LinearLayout getBottomLayout();

    Button getRetryButton();

    RelativeLayout getEmptyLayout();

    CustomTabLayout getTabLayout();
}
