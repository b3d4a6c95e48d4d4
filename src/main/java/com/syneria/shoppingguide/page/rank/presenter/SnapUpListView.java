package com.syneria.shoppingguide.page.rank.presenter;

public interface SnapUpListView {
    void initData();

    void refresh(int i);

    void loadMore(int i);
}
