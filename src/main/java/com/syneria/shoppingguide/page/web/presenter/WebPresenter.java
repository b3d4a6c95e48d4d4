/*
 * Contract for setting up a WebView, loading its address, and reloading it.
 */
package com.syneria.shoppingguide.page.web.presenter;

/**
 * 普通 WebView 接口
 */
public interface WebPresenter {

    void initWebView();

    void loadUrl();

    void reload();
}
