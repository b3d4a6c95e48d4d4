/*
 * Contract for the nine-section page: one-time setup, then goods loads keyed by an int load type.
 */
package com.syneria.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {
    void init();

    void loadGoodsList(int loadType);
}
