/*
 * Declares the same accessors as WebPageAltView: the activity, launching intent, title view, click
 * and reload layouts, reload image, progress bar, web view and reload button a presenter drives.
 */
package com.syneria.shoppingguide.page.web;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

public interface WebPageView {
    Activity getActivity();

    Intent getWebIntent();

    TextView getTitleView();

    LinearLayout getClickLayout();

    ImageView getReloadImage();

    // 加载进度
    ProgressBar getProgressBar();

    AdvancedWebView getWebView();

    LinearLayout getReloadLayout();// 重新加载布局

    Button getReloadButton();// 重新加载

}
