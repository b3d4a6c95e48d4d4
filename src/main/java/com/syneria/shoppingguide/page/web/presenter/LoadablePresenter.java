/*
 * Contract with a start step and a URL-loading step.
 */
package com.syneria.shoppingguide.page.web.presenter;

public interface LoadablePresenter {
    void start();

    void loadUrl();
}
