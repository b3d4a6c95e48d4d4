/*
 * Presenter contract with one call that loads list data by load type.
 */
package com.syneria.shoppingguide.presenter.activity.contract;

public interface ForecastGoodsListPresenter {

    void loadData(int loadType);
}
