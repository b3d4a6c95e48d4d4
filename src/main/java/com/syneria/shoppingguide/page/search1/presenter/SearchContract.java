/*
 * Declares search page actions: reset state, show or clear history, and load results for a given
 * load type.
 */
package com.syneria.shoppingguide.page.search1.presenter;

public interface SearchContract {

    void initStatus();

    void showHistory();

    void loadSearchResult(final int loadType);

    void clearHistory();
}
