/*
 * Declares the view side handed to IndexHomePresenter: bound layouts and views, the host activity
 * and fragment, the pager with its tab layout, the category grid, and the float root and image.
 * IndexHomeFragment implements it and passes itself to the presenter in setupPresenter.
 */
package com.syneria.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.MyGridView;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    View getCutLineIndicator();

    TextView getSearchDescView();

    Activity fetchActivity();

    Fragment getSupportFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getGridView();

    LinearLayout getFloatRoot();

    ImageView getFloatImage();
}
