/*
 * Declares the operations a goods detail presenter exposes: view lifecycle, more-popup, detail
 * loading and opening the share page.
 */
package com.syneria.shoppingguide.page.detail.presenter;

public interface GoodsDetailContract {
    public void onCreateView();

    public void onResume();

    public void onPause();

    public void showMorePopup();

    public void loadGoodsDetail();

    public void openSharePage();
}
