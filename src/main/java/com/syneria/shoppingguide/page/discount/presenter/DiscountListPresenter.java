/*
 * Presenter contract for a discount list page: page visibility, position updates, list preparation
 * and loads keyed by an int type.
 */
package com.syneria.shoppingguide.page.discount.presenter;

public interface DiscountListPresenter {

    void setPageVisible(boolean visible);

    void updatePosition(int position);

    void prepareList();

    void loadData(int loadType);
}
