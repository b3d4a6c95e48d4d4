/*
 * List presenter contract: call initData before refresh; updatePosition follows scrolling.
 */
package com.syneria.shoppingguide.page.rank.presenter;

public interface ISnapUpListPresenter {
    void initData();

    void refresh(int loadType);

    void updatePosition(int position);
}
