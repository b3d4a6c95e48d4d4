/*
 * Contract for a category page presenter covering position, view and data setup, and loading by
 * event code.
 */
package com.syneria.shoppingguide.page.index.home.presenter;

/**
 * 首页分类页控制；loadData: 70001 下拉刷新，70002 首次加载，70003 排序变化
 */
public interface CategoryPresenter {

    void setPosition(int position);

    void initView();

    void initData();

    void loadData(int event);
}
