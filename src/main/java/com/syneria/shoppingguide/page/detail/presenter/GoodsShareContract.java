/*
 * Declares the two entry points of a goods share presenter: reading intent extras and building the
 * share view.
 */
package com.syneria.shoppingguide.page.detail.presenter;

public interface GoodsShareContract {
    public void readIntentExtras();

    public void initView(int loadType);
}
