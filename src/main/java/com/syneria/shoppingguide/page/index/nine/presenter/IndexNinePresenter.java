/*
 * Loads the nine-yuan index (navigation entries and tabs) with one nine/index request per
 * loadData. Each success replaces the four-column navigation grid and rebuilds one
 * NineNewListFragment per tab. A tab id from a push is kept in jumpTabId until a loaded tab
 * matches it, so it works whether it arrives before or after the tabs. Code 70001 (refresh) skips
 * the loading layout. A failure shows the error page only if no tabs were ever built.
 */
package com.syneria.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.syneria.shoppingguide.adapter.BaseFragmentAdapter;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.nine.IndexNineView;
import com.syneria.shoppingguide.page.index.nine.NineNewListFragment;
import com.syneria.shoppingguide.page.index.nine.adapter.RecNineNewNavigationAdapter;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.page.index.nine.bean.ResponseNineNew;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9块9包邮：导航入口与各 tab 的商品页；下拉刷新重新加载；推送指定的 tab（其 id）加载后切换过去
 */
public class IndexNinePresenter {

    private IndexNineView view;
    private Activity activity;
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Tabs from the latest successful response; empty until then, so jumpToTab finds nothing
     * before the first load.
     */
    private List<NineNewListDataBean> tabs = new ArrayList<>();
    /**
     * A pending push tab id. Null means nothing is pending; it is cleared only when a matching tab
     * is selected.
     */
    private String jumpTabId;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
        this.activity = view.getAttachedActivity();
    }

    public void loadData(int loadType) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // refresh passes 70001, so pull-to-refresh never shows the loading layout; any other code
        // does.
        if (loadType != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("nine/index"));
        ApiClient.create("http://mapi.shopping.example/")
                .getNineNew(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineNew>() {
                    @Override
                    public void call(ResponseNineNew response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        if (response.getStatus() == 0) {
                            // The navigation grid's layout manager and adapter are rebuilt on
                            // every successful load.
                            view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(activity, 4));
                            view.getNavigationRecycler().setAdapter(new RecNineNewNavigationAdapter(activity, response.getData().getNavigation()));
                            setTabs(response.getData().getTabs());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showError();
                    }
                });
    }

    public void refresh() {
        loadData(70001);
    }

    public void handlePushJump(String url) {
        // Stored first and tried at once. If the tabs aren't loaded yet or none matches, it waits
        // for the next setTabs.
        jumpTabId = url;
        jumpToTab();
    }

    private void setTabs(List<NineNewListDataBean> list) {
        tabs = list;
        List<String> titles = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        List<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            NineNewListDataBean tab = tabs.get(i);
            titles.add(tab.getTitle());
            // Every call creates new fragments for all tabs, even on refresh.
            pages.add(NineNewListFragment.newInstance(tab.getId(), tab.getTitle()));
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tab.getTitle());
            tabEntities.add(tabEntity);
        }
        // The pager adapter is created on the first load and only updated afterwards, so the
        // ViewPager keeps the same adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentAdapter(view.getSupportHost(), activity);
            pagerAdapter.setData(titles, pages);
            view.getViewPager().setAdapter(pagerAdapter);
            // Keeps every tab page alive off screen, with a minimum of 1. Example: 5 tabs gives 5,
            // and 0 tabs gives 1.
            view.getViewPager().setOffscreenPageLimit(Math.max(1, tabs.size()));
        } else {
            pagerAdapter.updateData(titles, pages);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
        jumpToTab();
    }

    private void jumpToTab() {
        // The null check in the loop condition ends the scan once a match clears jumpTabId. With
        // no match the id stays pending.
        for (int i = 0; jumpTabId != null && i < tabs.size(); i++) {
            if (jumpTabId.equals(tabs.get(i).getId())) {
                view.getViewPager().setCurrentItem(i, false);
                jumpTabId = null;
            }
        }
    }

    private void showError() {
        // Once tabs exist, a failed refresh leaves the current content and shows no error. The
        // retry uses 70002, so the loading layout appears.
        if (pagerAdapter == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(70002);
                }
            });
        }
    }
}
