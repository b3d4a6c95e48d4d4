/*
 * Contract the home screen uses to get the child fragment for each position and to trigger
 * start-up loading, reporting, popup and update steps; it fixes no call order.
 */
package com.syneria.shoppingguide.page.index.aindex.presenter;

import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页通信层
 */
public interface IndexPresenter {

    BaseChildFragment getFragment(int position);

    void reportUserVisit();

    void initView();

    void loadHomePageConfig();

    void handleLaunchIntent();

    void loadAdPopularize();

    void loadUserPopups();

    void checkAppUpdate();

    void refreshData();

    void cancelPopupTimer();
}
