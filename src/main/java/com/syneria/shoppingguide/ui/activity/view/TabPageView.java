/*
 * Declares what a tabbed page exposes: its activity, top bar views (back, animated text, title,
 * share, count), the pager, the tab layout and container, and an Rx subscription container.
 */
package com.syneria.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.hanks.htextview.HTextView;

import rx.subscriptions.CompositeSubscription;

public interface TabPageView {

    Activity getActivity();

    /* 顶部UI */
    ImageView getBackImage();

    HTextView getAnimatedText();

    TextView getTitleText();

    ImageView getShareImage();

    TextView getCountText();

    /* 标签页UI */
    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getTabContainer();

    /**
     * Lets code that holds only this interface add its requests to the screen's subscriptions.
     */
    CompositeSubscription getSubscriptions();
}
