package com.syneria.shoppingguide.page.search1.presenter;

public interface SearchContract {

    void initStatus();

    void showHistory();

    void onSelectWord(final int position);

    void clearHistory();
}
