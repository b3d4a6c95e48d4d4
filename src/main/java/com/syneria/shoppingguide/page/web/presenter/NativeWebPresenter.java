/*
 * Contract for web presenters: set up the view, load, and reload.
 */
package com.syneria.shoppingguide.page.web.presenter;

public interface NativeWebPresenter {
    void loadUrl();

    void initWebView();

    void reload();
}
