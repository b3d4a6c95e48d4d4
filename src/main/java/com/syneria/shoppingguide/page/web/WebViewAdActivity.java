/*
 * Same screen as its parent but overrides loadPage and reloadPage to run an AdWebPresenter
 * instead, so the parent's presenter field is never assigned in this subclass and all loading and
 * reloading go through adPresenter.
 */
package com.syneria.shoppingguide.page.web;

import com.syneria.shoppingguide.page.web.presenter.AdWebPresenter;
import com.syneria.shoppingguide.page.web.presenter.WebViewAcAdPresenter;

/**
 * 广告 WebView 页面：同 WebViewActivity，网页可经 JSBridge（"bridge"）调用本地方法
 */
public class WebViewAdActivity extends WebViewActivity implements WebPageAltView {
    private AdWebPresenter adPresenter;

    @Override
    protected void loadPage() {
        adPresenter = new WebViewAcAdPresenter(this);
        adPresenter.initWebView();
        adPresenter.loadUrl();
    }

    @Override
    protected void reloadPage() {
        adPresenter.reload();
    }
}
