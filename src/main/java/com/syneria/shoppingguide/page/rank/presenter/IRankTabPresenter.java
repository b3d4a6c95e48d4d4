/*
 * Loads the category tabs; the error button calls it again.
 */
package com.syneria.shoppingguide.page.rank.presenter;

public interface IRankTabPresenter {

    void loadData();
}
