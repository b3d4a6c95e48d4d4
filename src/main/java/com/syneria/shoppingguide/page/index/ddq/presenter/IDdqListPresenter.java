/*
 * Presenter contract: initialise, request data by load type, and track the last visible item.
 */
package com.syneria.shoppingguide.page.index.ddq.presenter;

public interface IDdqListPresenter {
    void updatePosition(int lastVisible);

    void init();

    void requestData(int loadType);
}
