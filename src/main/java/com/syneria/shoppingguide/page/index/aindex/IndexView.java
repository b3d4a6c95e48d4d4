/*
 * Gives the home presenter the index activity, its launch intent, the tab ViewPager, the bottom
 * indicator and bar, and the ad and user popups. Each popup comes with its layout, image and close
 * control.
 */
package com.syneria.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syneria.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.syneria.shoppingguide.ui.widget.NoScrollViewPager;
import com.syneria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 首页视图（IndexActivity）
 */
public interface IndexView {

    BaseIndexActivity getIndexActivity();

    Intent getLaunchIntent();

    NoScrollViewPager getViewPager();

    RecyclerIndicatorView getIndicatorView();

    FrameLayout getBottomBar();

    LinearLayout getAdPopLayout();

    ImageView getAdPopImage();

    LinearLayout getAdPopClose();

    LinearLayout getUserPopLayout();

    ImageView getUserPopImage();

    LinearLayout getUserPopClose();
}
