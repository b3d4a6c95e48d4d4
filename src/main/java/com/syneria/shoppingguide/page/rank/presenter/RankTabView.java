package com.syneria.shoppingguide.page.rank.presenter;

public interface RankTabView {

    void onRetry();
}
