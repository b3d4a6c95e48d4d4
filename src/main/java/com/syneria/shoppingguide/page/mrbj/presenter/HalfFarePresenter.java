/*
 * Contract for the half-price page: data setup, first-page load by load type, and a float-button
 * update driven by the last visible position.
 */
package com.syneria.shoppingguide.page.mrbj.presenter;

public interface HalfFarePresenter {

    void initData();

    void loadFirstPage(int loadType);

    void updateFloatButtonByPosition(int lastPosition);
}
