/*
 * Contract for setting up a WebView, loading its address, and reloading it.
 */
package com.syneria.shoppingguide.page.web.presenter;

/**
 * 广告 WebView接口
 */
public interface AdWebPresenter {

    void initWebView();

    void loadUrl();

    void reload();
}
