/*
 * Presenter contract with a single parameterless loadData entry point for the discount page.
 */
package com.syneria.shoppingguide.page.discount.presenter;

public interface DiscountPresenter {

    void loadData();
}
