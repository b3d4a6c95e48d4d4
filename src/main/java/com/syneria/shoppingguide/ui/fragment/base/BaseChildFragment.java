/*
 * Base for lazily loaded tab fragments. onCreateView runs every view-building hook in a fixed
 * order, falls back from rootView to contentView, binds ButterKnife, then runs every presenter
 * hook, marks the view prepared and runs every init hook. setUserVisibleHint mirrors visibility
 * into four flags and fans out to the visible, first-visible and lazy-load hooks, or to the
 * invisible hooks. All defaults are empty, so a hook can rely only on what the call order before
 * it guarantees, whatever name a subclass picks.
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

import com.syneria.shoppingguide.GuideApplication;

/**
 * 首页（IndexActivity）各 tab 的懒加载 Fragment 基类。
 * 子类各用自己的钩子名（同一角色多种写法），基类在该角色的时机逐个调用：
 * onCreateView：建根视图 → ButterKnife 绑定 → 建 presenter → 置“已准备” → 初始化；
 * setUserVisibleHint：可见 → 可见钩子、首次可见钩子、懒加载钩子；不可见 → 不可见钩子。
 */
public abstract class BaseChildFragment extends Fragment {

    // 首页 Activity（静态，供子类的 static 方法使用）
    protected static Activity indexActivity;
    /**
     * All three, and the static indexActivity, are set to the same activity in onAttach.
     */
    protected Activity mActivity, attachedActivity, hostActivity;
    // 根视图（子类的建视图钩子赋其一）
    protected View rootView, contentView;
    // 对用户可见
    protected boolean isVisibleToUser, isUserVisible, userVisible, visible;
    // 视图已建好、控件已绑定
    protected boolean isPrepared, prepared, isViewCreated, viewsReady, isViewPrepared;
    // 可见时已在视图上懒加载过
    protected boolean isLoaded, isLazyLoaded, dataFetched;
    /**
     * Starts true so the first visible hint after construction fires onFirstUserVisible;
     * onDestroyView does not reset it, so a rebuilt view does not get that hook again.
     */
    protected boolean isFirstLoad = true;
    /**
     * Recorded for subclasses; the base class never reads them.
     */
    protected boolean hiddenFlag, isPaused;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; the static field holds whichever
        // child attached last.
        indexActivity = mActivity = attachedActivity = hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        createRootView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        inflateRootView(inflater, container, savedInstanceState);
        // Hooks may assign either field; with rootView still null after all of them, contentView
        // is used.
        if (rootView == null) {
            rootView = contentView;
        }
        // Binding comes before the presenter hooks so presenters can be handed bound views.
        ButterKnife.bind(this, rootView);

        setupPresenter();
        initPresenter();
        createPresenter();

        // Prepared flags flip before the init hooks, so init code that triggers a lazy load
        // already sees the view as ready.
        isPrepared = prepared = isViewCreated = viewsReady = isViewPrepared = true;
        initPage();
        initListeners();
        initData();
        initView();
        setupViews();
        init();
        initViewsAndData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before any hook runs so every hook sees the new visibility.
        this.isVisibleToUser = isUserVisible = userVisible = visible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
            onPageStart();
            onUserVisible();
            onBecomeVisible();
            onFragmentVisible();
            // isFirstLoad is cleared after the hook, so code inside onFirstUserVisible still sees
            // it true.
            if (isFirstLoad) {
                onFirstUserVisible();
                isFirstLoad = false;
            }
            // These run on every visible hint, including one that arrives before onCreateView,
            // since a pager adapter may set the hint before the view exists.
            lazyLoad();
            loadDataIfVisible();
            onLazyLoad();
            // Loaded flags are set only when a view exists, so a hint that arrives before view
            // creation leaves them false.
            if (getView() != null) {
                isLoaded = isLazyLoaded = dataFetched = true;
            }
        } else {
            onInvisible();
            onPageStop();
            onBecomeInvisible();
            onFragmentInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenFlag = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references and prepared flags are cleared so the next onCreateView starts over; the
        // loaded flags are kept.
        rootView = contentView = null;
        isPrepared = prepared = isViewCreated = viewsReady = isViewPrepared = false;
    }

    /**
     * IndexActivity 转发推送 intent
     */
    public void handlePushIntent(Intent intent) {
        // Goes through onPushIntent, which calls onNewIntent and then handleIntent; a subclass may
        // override either.
        onPushIntent(intent);
    }

    public void onPushIntent(Intent intent) {
        onNewIntent(intent);
        handleIntent(intent);
    }

    public void onNewIntent(Intent intent) {
    }

    public void handleIntent(Intent intent) {
    }

    // 建根视图：赋 rootView（或 contentView）
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // 建 presenter（控件已绑定）
    public void setupPresenter() {
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    // 初始化（presenter 已建好）
    protected void initPage() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void init() {
    }

    protected void initViewsAndData() {
    }

    // 变为可见
    protected void onVisible() {
    }

    protected void onPageStart() {
    }

    protected void onUserVisible() {
    }

    protected void onBecomeVisible() {
    }

    protected void onFragmentVisible() {
    }

    protected void onFirstUserVisible() {
    }

    // 懒加载（子类自查可见、已准备）
    protected void lazyLoad() {
    }

    protected void loadDataIfVisible() {
    }

    protected void onLazyLoad() {
    }

    // 变为不可见
    protected void onInvisible() {
    }

    protected void onPageStop() {
    }

    protected void onBecomeInvisible() {
    }

    protected void onFragmentInvisible() {
    }

    public String getPageName() {
        // Defaults to the subclass's simple class name; override for a different label.
        return getClass().getSimpleName();
    }

    protected Context getTrackContext() {
        // getContext() is null while the fragment is detached, unlike getAppContext().
        return getContext();
    }

    protected Context getAppContext() {
        return GuideApplication.getAppContext();
    }

    protected Context getHostContext() {
        // Set in onAttach, so null before the fragment is attached.
        return hostActivity;
    }

    public void setFragmentArguments(Bundle args) {
        setArguments(args);
    }
}
