/*
 * Gives a presenter the activity, its launching intent and the widgets of a web page with a title
 * bar, reload controls, progress bar, pull-to-refresh layout and error-reload layout.
 * WebViewNativeActivity implements it by returning its bound fields.
 */
package com.syneria.shoppingguide.page.web;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface WebNativeView {
    Activity getActivity();

    Intent getWebIntent();

    LinearLayout getWebClickLayout();

    TextView getWebClickTitleView();

    LinearLayout getWebReloadLayout();

    ImageView getWebReloadImage();

    // 加载进度
    ProgressBar getProgressBar();

    // 下拉加载
    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    // 重新加载布局
    LinearLayout getErrorReloadLayout();

    // 重新加载
    Button getErrorReloadButton();
}
