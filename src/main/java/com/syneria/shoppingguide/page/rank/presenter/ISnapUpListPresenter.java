package com.syneria.shoppingguide.page.rank.presenter;

public interface ISnapUpListPresenter {
    void initData();

    void refresh(int i);

    void loadMore(int i);
}
