/*
 * Presenter contract for the pin web page: set up, then load its URL.
 */
package com.syneria.shoppingguide.page.pin.presenter;

public interface PinWebPresenter {

    void start();

    void loadPageUrl();
}
