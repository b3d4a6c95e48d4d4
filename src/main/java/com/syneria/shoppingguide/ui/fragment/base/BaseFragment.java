/*
 * Lazy-loading base for pages inside a ViewPager, following the same scheme as the tab base class.
 * onCreateView runs six view-building hooks, picks rootView, then contentView, then mRootView,
 * binds ButterKnife and runs the presenter hooks. It then sets the prepared flags and runs the
 * init hooks. Visibility hints set four mirror flags and call the visible, first-visible and lazy
 * hooks in that order, or the two invisible hooks.
 */
package com.syneria.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 子页面（ViewPager 内各页）懒加载 Fragment 基类。
 * 子类各用自己的钩子名（同一角色多种写法），基类在该角色的时机逐个调用：
 * onCreateView：建根视图 → ButterKnife 绑定 → 建 presenter → 置“已准备” → 初始化；
 * setUserVisibleHint：可见 → 可见钩子、首次可见钩子、懒加载钩子；不可见 → 不可见钩子。
 */
public abstract class BaseFragment extends Fragment {

    // 根视图（子类的建视图钩子赋其一）
    protected View rootView, contentView, mRootView;
    protected Activity mActivity, hostActivity;
    // 对用户可见
    protected boolean isVisible, isUserVisible, isVisibleToUser, isShowing;
    // 视图已建好、控件已绑定
    protected boolean isPrepared, isViewReady, isViewInitiated;
    // 可见时已在视图上懒加载过
    protected boolean isLoaded;
    /**
     * Private, so subclasses learn of the first visible hint only through onFirstVisible and
     * onLazyInit; it stays false for the life of the instance, even across view recreation.
     */
    private boolean firstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        mActivity = hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        createRootView(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        // Fallback order rootView, contentView, mRootView; e.g. a subclass that only sets
        // mRootView gets that view bound and returned.
        if (rootView == null) {
            rootView = contentView != null ? contentView : mRootView;
        }
        ButterKnife.bind(this, rootView);

        initPresenter();
        createPresenter();

        // Flags flip before the init hooks so a lazy load triggered from init already sees a
        // prepared view.
        isPrepared = isViewReady = isViewInitiated = true;
        initView();
        initViews();
        initEvents();
        initData();
        initRecycler();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before any hook runs so every hook sees the new visibility.
        isVisible = isUserVisible = this.isVisibleToUser = isShowing = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
            onVisibleLoad();
            loadStatistics();
            readArgsAndTrack();
            refreshData();
            onRoundChanged();
            if (firstVisible) {
                // Cleared before the hooks run, so a visibility hint raised from inside them
                // cannot fire them a second time.
                firstVisible = false;
                onFirstVisible();
                onLazyInit();
            }
            lazyLoad();
            loadData();
            // Only marked loaded when a view exists; a hint before onCreateView leaves isLoaded
            // false.
            if (getView() != null) {
                isLoaded = true;
            }
        } else {
            onInvisible();
            onInvisibleLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = contentView = mRootView = null;
        // Unlike the tab base class, isLoaded is reset too, so after recreation the next visible
        // hint is treated as not yet loaded.
        isPrepared = isViewReady = isViewInitiated = isLoaded = false;
    }

    /**
     * 推送等外部 intent（IndexHomeFragment 转发给当前子页）
     */
    public void onPushIntent(Intent intent) {
        // Only onNewIntent is forwarded; there is no separate handleIntent step in this base.
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
    }

    // 建根视图：赋 rootView（或 contentView / mRootView）
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // 建 presenter（控件已绑定）
    public void initPresenter() {
    }

    public void createPresenter() {
    }

    // 初始化（presenter 已建好）
    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void initRecycler() {
    }

    // 变为可见
    protected void onVisible() {
    }

    protected void onVisibleLoad() {
    }

    protected void loadStatistics() {
    }

    protected void readArgsAndTrack() {
    }

    protected void refreshData() {
    }

    protected void onRoundChanged() {
    }

    // 第一次可见
    protected void onFirstVisible() {
    }

    protected void onLazyInit() {
    }

    // 懒加载（子类自查可见、已准备）
    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    // 变为不可见
    protected void onInvisible() {
    }

    protected void onInvisibleLoad() {
    }
}
