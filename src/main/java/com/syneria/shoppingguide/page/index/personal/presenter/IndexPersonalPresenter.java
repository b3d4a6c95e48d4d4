/*
 * Contract for the personal-center tab: setup, data loading, visibility callbacks, page opening by
 * numeric code, sharing and two update actions.
 */
package com.syneria.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {

    void init();

    /**
     * 请求用户中心数据
     */
    void loadData();

    /**
     * Two visibility hooks let first-show work differ from later shows.
     */
    void onVisible();

    void onFirstVisible();

    /**
     * 20005 收藏、20006 足迹、20007 反馈、20008 客服、20009 关于我们、20010 帮助中心
     */
    void openPersonalPage(int type);

    /**
     * 30001 购物车、30002 订单
     */
    void openTradePage(int type);

    void share();

    void updateOldVersion();

    void updateProVersion();
}
