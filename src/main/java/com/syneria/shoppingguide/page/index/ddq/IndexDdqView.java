/*
 * Contract IndexDdqNewPresenter uses to drive the rush-buy parent page: the host activity, a child
 * fragment manager for the pager, the tab background, indicator and view pager, and the loading
 * and error views. IndexDdqNewFragment implements it.
 */
package com.syneria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {

    LinearLayout getLinearErrorReload();
    
    Button getBtnErrorReload();
    
    Activity getHostActivity();

    FragmentManager getManager();
    
    RelativeLayout getRelativeTabBac();
    
    RecyclerIndicatorView getRecIndicator();
    
    HackyViewPager getViewpager();
    
    LinearLayout getLinearLoading();
}
