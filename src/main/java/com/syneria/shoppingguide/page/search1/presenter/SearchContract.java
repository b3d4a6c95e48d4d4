package com.syneria.shoppingguide.page.search1.presenter;

public interface SearchContract {

    void showHistory();

    void onSelectWord(final int position);

    void clearHistory();
}
