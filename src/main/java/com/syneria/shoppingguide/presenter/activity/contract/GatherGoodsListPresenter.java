/*
 * Presenter contract with a preparation step and a load-by-type call.
 */
package com.syneria.shoppingguide.presenter.activity.contract;

public interface GatherGoodsListPresenter {

    void prepareLoad();

    void loadData(int loadType);
}
