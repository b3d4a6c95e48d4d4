/*
 * Hands the favorites page's widgets to its presenter so the presenter can drive the page
 * directly. The widgets include the checkboxes for all and invalid items and their count texts.
 * They also include the loading, error-reload, not-logged-in, delete and manage layouts, the goods
 * RecyclerView and its SwipeToLoadLayout. The view owns the widgets; the presenter only receives
 * references.
 */
package com.syneria.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页（IndexCollectFragment）交给 CollectPresenter 的控件
 */
public interface CollectView {

    Activity getHostActivity();

    CheckBox getCheckboxCollectAll();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectManage();

    TextView getTvCollectAllRemind();

    /**
     * The count sits in its own TextView between two bracket views, so the number can be set
     * without touching the brackets.
     */
    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    TextView getTvLoadingMessage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    LinearLayout getLinearCollectDelete();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    LinearLayout getLinearCollectManage();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    Button getBtnErrorReload();
}
