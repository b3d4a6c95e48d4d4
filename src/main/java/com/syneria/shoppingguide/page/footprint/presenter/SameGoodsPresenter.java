/*
 * init must run before loadData, which then loads using the given load type.
 */
package com.syneria.shoppingguide.page.footprint.presenter;

public interface SameGoodsPresenter {

    void init();

    void loadData(int loadType);
}
