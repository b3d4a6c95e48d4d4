/*
 * Contract the favorites view calls: set up the list once, then call load to fetch it.
 */
package com.syneria.shoppingguide.page.favorite.presenter;

public interface CollectPresenterApi {

    /**
     * 列表与管理模式的基础设置
     */
    void initList();

    /**
     * 请求收藏列表：70002 首次加载（显示加载中），70001 刷新
     */
    void load(int loadType);
}
