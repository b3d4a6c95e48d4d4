/*
 * Lists what a web presenter needs from a page showing an AdvancedWebView with loading and
 * error-reload layouts; WebViewAllActivity implements it by returning its bound fields and
 * launching intent.
 */
package com.syneria.shoppingguide.page.web;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

public interface WebAllView {
    Activity getActivity();

    Intent getWebIntent();

    AdvancedWebView getWebView();

    LinearLayout getErrorReloadLayout();// 重新加载布局

    Button getErrorReloadButton();// 重新加载

    // 说明：数据加载中
    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();
}
