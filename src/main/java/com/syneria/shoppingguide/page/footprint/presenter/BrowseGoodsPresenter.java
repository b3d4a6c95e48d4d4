/*
 * Presenter contract for the footprint page: loads keyed by an int type, plus clearing footprints.
 */
package com.syneria.shoppingguide.page.footprint.presenter;

public interface BrowseGoodsPresenter {

    void loadData(int loadType);

    void clearFootprints();
}
