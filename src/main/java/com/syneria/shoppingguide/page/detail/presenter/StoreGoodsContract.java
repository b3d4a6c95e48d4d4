/*
 * Declares the list presenter's two steps: configuring the RecyclerView and loading the first
 * page.
 */
package com.syneria.shoppingguide.page.detail.presenter;

public interface StoreGoodsContract {
    public void setupRecyclerView();

    public void loadFirstPage(int loadType);
}
