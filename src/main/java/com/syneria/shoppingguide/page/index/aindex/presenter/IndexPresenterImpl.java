/*
 * Drives the main index screen: it builds the bottom tab indicator and the page pager, keeps the
 * two in step, and replaces the five built-in tabs with server tabs when the server's page
 * configuration version differs from the cached one. initView must run first, because initTabs
 * creates the pager adapter, indicator adapter and grid layout manager that updatePageData and
 * getFragment reuse. Ad popups are fetched, merged with locally stored show counts and last-show
 * times, written back under ad type 90001 and then shown according to the server's close_after
 * rule. Timed user popups are shown for the window that contains the current time, and a countdown
 * re-requests them when the next window starts. Update checks choose between an update dialog and
 * a silent Wi-Fi download, through ApkUpdater and DownloadApkService.
 */
package com.syneria.shoppingguide.page.index.aindex.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.biz.AdDaoImpl;
import com.syneria.shoppingguide.dao.UpdateInfoDaoImpl;
import com.syneria.shoppingguide.biz.api.AdDao;
import com.syneria.shoppingguide.dao.api.UpdateInfoDao;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.config.local.AdClickStat;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.model.AdPopularizeInfoBean;
import com.syneria.shoppingguide.model.AdPopularizeListBean;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.Ad_Popularize_Data;
import com.syneria.shoppingguide.model.db.Update_Info_Bean;
import com.syneria.shoppingguide.model.response.ResponseAdPopularize;
import com.syneria.shoppingguide.model.response.ResponseAppUpdate;
import com.syneria.shoppingguide.model.response.ResponseMessage;
import com.syneria.shoppingguide.page.index.aindex.IndexView;
import com.syneria.shoppingguide.page.index.aindex.bean.IndexPageTab;
import com.syneria.shoppingguide.page.index.aindex.bean.IndexTabItem;
import com.syneria.shoppingguide.page.index.aindex.adapter.IndexFragmentAdapter;
import com.syneria.shoppingguide.page.index.aindex.adapter.RecIndexIndicatorAdapter;
import com.syneria.shoppingguide.page.index.home.bean.BottomGuidanceDataBean;
import com.syneria.shoppingguide.page.index.home.bean.GlobalConfigBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.ResponsePageConfig;
import com.syneria.shoppingguide.page.web.WebViewAdActivity;
import com.syneria.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.ui.widget.dialog.UpdateDialog;
import com.syneria.shoppingguide.ui.widget.dialog.global.timer.CountDownTimer;
import com.syneria.shoppingguide.ui.widget.dialog.global.bean.ResponseGlobalDialog;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.AppUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.DateFormatUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.network.NetworkUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.update.ApkDownloadInfo;
import com.syneria.shoppingguide.util.update.ApkUpdater;
import com.syneria.shoppingguide.util.update.DownloadApkService;
import com.syneria.shoppingguide.util.update.UpdateConfig;
import com.syneria.shoppingguide.util.update.UpdateFileUtil;
import com.syneria.shoppingguide.util.update.UpdateVersionUtil;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.prisavio.stat.util.DeviceInfoUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：首页通信层的实现
 */

public class IndexPresenterImpl implements IndexPresenter {
    /**
     * Local store of ad popup rows, read and rewritten as a group by ad type 90001, with single
     * rows updated by an "ad_id=..." where clause.
     */
    private AdDao adDao;
    /**
     * Host activity taken from the view; it supplies the fragment manager, starts activities and
     * the download service, and is passed to every request body builder.
     */
    private BaseIndexActivity activity;
    /**
     * Application context used for resources, image loading, tracking and the grid layout manager,
     * so none of these hold the activity itself.
     */
    private Context appContext;
    /**
     * Launch intent read once in the constructor; it is the source of from_type, to_type, to_url
     * and the push data bean.
     */
    private Intent intent;
    /**
     * Launch source from the "from_type" extra, 0 when absent; handleLaunchIntent acts only on 1
     * and 3.
     */
    private int fromType;
    /**
     * Filled only inside handleLaunchIntent when fromType is 1; it stays 0 when the extra is
     * missing, and 0 opens nothing.
     */
    private int toType; // 打开方式 -- 1 商品详情 2 网页
    private String toUrl; // type是1/2 时有用 （商品id/网页链接）
    /**
     * Screen contract that supplies every widget this presenter touches: pager, indicator list,
     * bottom bar and both popup layouts.
     */
    private IndexView view;
    // 首页TAB相关
    private IndexFragmentAdapter pagerAdapter;
    /**
     * Indicator list adapter; it holds every bottom item, including items that open routes instead
     * of pages.
     */
    private RecIndexIndicatorAdapter indicatorAdapter;
    /**
     * The jumpType 4 subset of tabs, in the same order; index i here is ViewPager page i, so it
     * can differ from the indicator position.
     */
    List<IndexPageTab> tabTitles;
    /**
     * Every bottom indicator item, indexed by indicator position; selection flags on these items
     * are rewritten on each tab click or page change.
     */
    List<IndexTabItem> tabs;
    /**
     * Grid with one column per bottom item, so each tab gets an equal share of the bar's width.
     */
    private GridLayoutManager layoutManager;
    // update
    private int appVersionCode;
    private String appChannel;
    /**
     * Kept in a field so the callback passed to ApkUpdater stays reachable while the update
     * request runs.
     */
    private ApkUpdater.ApkUpdateCallback updateCallback;
    // 新广告
    private AdPopularizeInfoBean adInfo;
    /**
     * Raw ad list from the last successful ad response; it is converted into database rows before
     * anything is shown.
     */
    private List<AdPopularizeListBean> adList = new ArrayList<>();
    /**
     * Rows built from the latest ad response, with show counts and last-show times carried over
     * from the cache; they replace all stored rows of type 90001.
     */
    private List<Ad_Popularize_Data> localAdList = new ArrayList<>();
    /**
     * Ad rows read back from the database ordered by the show_time column; showAdPopList treats
     * index 0 as the default pick and as the source of the last-show time.
     */
    private List<Ad_Popularize_Data> cachedAds = new ArrayList<>();
    /**
     * Data part of the last ad response; its info and list are copied into adInfo and adList.
     */
    private ResponseAdPopularize.AdPopularizeDataBean adData;
    // update
    private boolean popShown = false;
    /**
     * Stores the last update info that was shown, so checkUpdate can tell whether the new response
     * is for the same version.
     */
    private UpdateInfoDao updateInfoDao;
    // 自定义弹窗
    CountDownTimer dialogTimer;

    /**
     * Everything is pulled from the view here, so the view must already return its activity and
     * launch intent at construction; fromType stays fixed for the presenter's lifetime.
     */
    public IndexPresenterImpl(IndexView view) {
        updateInfoDao = new UpdateInfoDaoImpl();
        this.view = view;
        adDao = new AdDaoImpl();
        activity = view.getIndexActivity();
        appContext = activity.getApplicationContext();
        intent = view.getLaunchIntent();
        // A missing extra gives 0, which falls to the default branch of handleLaunchIntent and
        // does nothing.
        fromType = intent.getIntExtra("from_type", 0);
        popShown = false;
    }

    /**
     * 获取fragment
     */
    @Override
    public BaseChildFragment getFragment(int position) {
        // The adapter exists only after initView, so earlier calls get null; position is a page
        // index in tabTitles, not an indicator position.
        if (pagerAdapter != null) {
            return pagerAdapter.getFragment(position);
        } else {
            return null;
        }
    }

    /**
     * Sends a one-off visit record carrying the device id and app version code; the response is
     * only logged and nothing is retried.
     */
    @Override
    public void reportUserVisit() {
        String imei = DeviceInfoUtils.getDeviceId(appContext);
        int versionCode = AppUtil.getVersionCode();
        LogUtil.debug("IndexAcPresenter_userVisit---versionCode->" + versionCode);
        // An int concatenated with "" is never an empty string, so in practice only a missing
        // device id skips the request.
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(versionCode + "")) {
            Map<String, Object> map = new HashMap<>();
            // The "r" entry names the server route; every request in this class is built from a
            // map of this shape and turned into a body by buildRequestBody.
            map.put("r", RequestParamAssembler.urlEncode("center/user-visit"));
            map.put("imei", RequestParamAssembler.urlEncode(imei));
            map.put("version", RequestParamAssembler.urlEncode(versionCode + ""));
            // The request runs on the io scheduler and its callbacks run on the main thread, as in
            // every other request here.
            ApiClient.create("http://mapi.example/")
                    .getMessageCount(RequestParamAssembler.buildRequestBody(map, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are logged and dropped; the visit is not reported again in
                            // this session.
                            LogUtil.debug("IndexAcPresenter-call--HTTP_ERROR-->异常");
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(ResponseMessage responseMessage) {
                            if (responseMessage != null) {
                                LogUtil.debug("IndexAcPresenter-userVisit-call---getMsg->" + responseMessage.getData().get(0).getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Applies the server's bottom guidance: sets the bar background, rebuilds tabs and the
     * jumpType 4 page list, resizes the pager and grid, picks the start page, and finally stores
     * config_version so the same configuration is skipped next time. It reuses the adapters and
     * layout manager created in initTabs, so it is only safe after initView.
     */
    public void updatePageData(GlobalConfigBean data, String config_version) {
        // 底部工具栏
        setBottomBarBackground(data.getBottom_guidance().getModule_info());
        // 页面初始化
        List<BottomGuidanceDataBean> tempData = data.getBottom_guidance().getModule_data();  // 页面配置列表
        List<IndexTabItem> tabTemp = new ArrayList<>();
        if (tempData != null) {
            for (int i = 0; i < tempData.size(); i++) {
                BottomGuidanceDataBean item = tempData.get(i);
                IndexTabItem bean = new IndexTabItem();
                // Only the first server item starts selected; for five items, index 0 is marked
                // and indexes 1 to 4 are not.
                if (i == 0) {
                    bean.setSelected(true);  // 第一个默认选中
                }
                bean.setIconUrl(item.getUrl());
                bean.setSelectedIconUrl(item.getChosen_img());
                bean.setColor(item.getColor());
                bean.setSelectedColor(item.getSelected_color());
                // Server tabs use image URLs for their icons, unlike the drawable resources of the
                // built-in tabs.
                bean.setLocalIcon(false);
                bean.setTitle(item.getTitle()); // 名称
                bean.setSubtitle(item.getSubtitle());
                bean.setSubtitleColor(item.getSubtitle_color());
                bean.setSubtitleBg(item.getSubtitle_bg());
                LogUtil.debug("IndexAcPresenter---updatePageData--jumpType-jumpValue--->" + item.getJump_type() + "---" + item.getJump_value());
                bean.setJumpType(item.getJump_type());
                bean.setJumpValue(item.getJump_value());
                tabTemp.add(bean);
            }
        }
        // A null or empty module list leaves the current tabs and pages untouched, yet the new
        // config version is still stored below.
        if (tabTemp.size() > 0) {
            tabs = tabTemp;
            tabTitles = new ArrayList<>();
            for (IndexTabItem bean : tabs) {
                // Only jumpType 4 items become pages; for example, five items with one of type 2
                // give four pages but five indicator cells.
                if (bean.getJumpType() == 4) {
                    IndexPageTab tabTitle = new IndexPageTab();
                    tabTitle.setTitle(bean.getTitle());
                    tabTitle.setJumpValue(bean.getJumpValue());
                    tabTitles.add(tabTitle);
                }
            }
            // The pager adapter gets the new page list while the same adapter instance stays
            // attached to the ViewPager.
            pagerAdapter.setPageTabs(tabTitles);
            // The limit uses the item count, which is at least the page count, so every page stays
            // alive off screen.
            view.getViewPager().setOffscreenPageLimit(tabTemp.size());
            indicatorAdapter.setData(tabTemp);
            // One column per item keeps the grid matching the new number of cells.
            layoutManager.setSpanCount(tabTemp.size());
        }
        if (view.getViewPager() != null) {
            if (tabs.size() > 0) {
                // handlePushClick also routes the push payload, so a push launch both opens its
                // target and chooses the page shown here.
                int currentTab = handlePushClick();
                LogUtil.debug("IndexAcPresenter---updatePageData--currentTab-->" + currentTab);
                view.getViewPager().setCurrentItem(currentTab, false);
            }
        }
        // 更新缓存数据
        AppPrefs.setConfigVersion(config_version);
    }

    /**
     * 精选页下拉刷新时重新拉取首页配置
     */
    @Override
    public void refreshData() {
        // Re-requests the page configuration; tabs change only if the server's config version
        // differs from the stored one.
        loadHomePageConfig();
    }

    @Override
    public void cancelPopupTimer() {
        // Stops a pending timed-popup re-request and clears the field, so a later scheduleNextPop
        // starts from no timer.
        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;
        }
    }

    @Override
    public void initView() {
        // Builds the built-in tabs, which also triggers the first page configuration request.
        initTabs();
    }

    /**
     * Creates five built-in tabs, all of jumpType 4 so each one is a page, wires the pager and
     * indicator adapters with listeners that keep them in step, then clears the stored config
     * version before requesting the page configuration, so any non-empty server version is applied
     * once.
     */
    private void initTabs() {
        // 准备数据
        tabs = new ArrayList<>();
        // 1
        IndexTabItem mainHomeTab = new IndexTabItem();
        // Built-in tabs show only their drawable icons, so titles stay empty.
        mainHomeTab.setTitle("");
        mainHomeTab.setSelected(true);
        // Each built-in tab pairs a normal and a selected drawable; the indicator adapter picks
        // between them from the selected flag.
        mainHomeTab.setIconRes(R.drawable.na);
        mainHomeTab.setSelectedIconRes(R.drawable.nb);
        mainHomeTab.setLocalIcon(true);
        mainHomeTab.setJumpType(4);
        mainHomeTab.setJumpValue("HomePage"); // type = 4 , id = HomePage 是默认首页
        tabs.add(mainHomeTab);
        // 2
        IndexTabItem nineHomeTab = new IndexTabItem();
        nineHomeTab.setTitle("");
        nineHomeTab.setSelected(false);
        nineHomeTab.setIconRes(R.drawable.ne);
        nineHomeTab.setSelectedIconRes(R.drawable.nf);
        nineHomeTab.setLocalIcon(true);
        nineHomeTab.setJumpType(4);
        nineHomeTab.setJumpValue("Nine");
        tabs.add(nineHomeTab);
        // 3
        IndexTabItem categoryTab = new IndexTabItem();
        categoryTab.setTitle("");
        categoryTab.setSelected(false);
        categoryTab.setIconRes(R.drawable.n7);
        categoryTab.setSelectedIconRes(R.drawable.n8);
        categoryTab.setLocalIcon(true);
        categoryTab.setJumpType(4);
        categoryTab.setJumpValue("CategoryPage");
        tabs.add(categoryTab);
        // 4
        IndexTabItem collectionTab = new IndexTabItem();
        collectionTab.setTitle("");
        collectionTab.setSelected(false);
        collectionTab.setIconRes(R.drawable.nc);
        collectionTab.setSelectedIconRes(R.drawable.nd);
        collectionTab.setLocalIcon(true);
        collectionTab.setJumpType(4);
        collectionTab.setJumpValue("Collection");
        tabs.add(collectionTab);
        // 5
        IndexTabItem personalTab = new IndexTabItem();
        personalTab.setTitle("");
        personalTab.setSelected(false);
        personalTab.setIconRes(R.drawable.ng);
        personalTab.setSelectedIconRes(R.drawable.nh);
        personalTab.setLocalIcon(true);
        personalTab.setJumpType(4);
        personalTab.setJumpValue("OwnPage");
        tabs.add(personalTab);
        // 准备titles
        tabTitles = new ArrayList<>();
        for (IndexTabItem item : tabs) {
            if (item.getJumpType() == 4) {
                IndexPageTab pageTitle = new IndexPageTab();
                pageTitle.setTitle(item.getTitle());
                pageTitle.setJumpValue(item.getJumpValue());
                tabTitles.add(pageTitle);
            }
        }
        // Pages follow tabTitles order, which here matches the indicator order because all five
        // tabs are pages.
        pagerAdapter = new IndexFragmentAdapter(activity.getSupportFragmentManager(), tabTitles);
        view.getViewPager().setAdapter(pagerAdapter);
        // Keeping all five pages alive stops them being rebuilt when the user switches tabs.
        view.getViewPager().setOffscreenPageLimit(tabs.size());
        int spanCount = tabs.size();
        layoutManager = new GridLayoutManager(appContext, spanCount);
        view.getIndicatorView().setLayoutManager(layoutManager);
        // The indicator adapter gets the tabs list instance, but clicks and page changes later
        // swap in new lists through setData.
        indicatorAdapter = new RecIndexIndicatorAdapter(activity, tabs);
        indicatorAdapter.setViewPagerSync(true); // viewPager同步
        view.getIndicatorView().setAdapter(indicatorAdapter);
        // A click on a page tab moves the selection and switches the page; a click on any other
        // jump type opens its route and leaves the selection where it was.
        indicatorAdapter.setOnItemClickListener(new RecIndexIndicatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                LogUtil.debug("IndexAcPresenter---onItemClick--position-->" + position);
                // Tracking uses a 1-based order, so indicator position 0 is reported as "1".
                int order = position + 1;
                TrackUtil.trackEvent(appContext, order + "", "", "", "");
                IndexTabItem bean = tabs.get(position);
                int jumpType = bean.getJumpType();
                String jumpUrl = bean.getJumpValue();
                String jumpTitle = bean.getTitle();
                if (jumpType == 4) { // 系统标签
                    List<IndexTabItem> tabTemp = new ArrayList<>();
                    for (int i = 0; i < tabs.size(); i++) {
                        IndexTabItem item = tabs.get(i);
                        item.setSelected(false);
                        if (i == position) {
                            item.setSelected(true);
                        }
                        tabTemp.add(item);
                    }
                    // The same item objects are reused with their flags changed in place; only the
                    // list wrapper is new.
                    tabs = tabTemp;
                    indicatorAdapter.setData(tabTemp);
                    int viewPagerPosition = -1;
                    // Maps the clicked item to a page by jumpValue, since indicator positions skip
                    // nothing while pages skip non-page items; with items [A(4), B(2), C(4)],
                    // clicking C at position 2 selects page 1. A later duplicate jumpValue
                    // overrides an earlier one.
                    for (int i = 0; i < tabTitles.size(); i++) {
                        if (jumpUrl.equals(tabTitles.get(i).getJumpValue())) {
                            viewPagerPosition = i;
                        }
                    }
                    // Without a matching page, the indicator is updated but the pager stays where
                    // it is.
                    if (viewPagerPosition != -1) {
                        view.getViewPager().setCurrentItem(viewPagerPosition, false);
                    }
                } else {
                    // 其他跳转
                    IntentDataBean dataBean = new IntentDataBean();
                    dataBean.setTitle(jumpTitle);
                    dataBean.setType(jumpType);
                    dataBean.setUrl(jumpUrl);
                    GlobalIntentRouter.route(dataBean, activity);
                }
            }
        });
        // Keeps the indicator in step with swipes, mapping the page index back to an indicator
        // cell through jumpValue.
        view.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is a page index, so the lookup goes through tabTitles before searching
                // all tabs for the matching cell.
                String tabUrl = tabTitles.get(position).getJumpValue();
                int indicatorPosition = -1;
                List<IndexTabItem> tempBeans = new ArrayList<>();
                for (int i = 0; i < tabs.size(); i++) {
                    IndexTabItem item = tabs.get(i);
                    item.setSelected(false);
                    if (tabUrl.equals(item.getJumpValue())) {
                        item.setSelected(true);
                        indicatorPosition = i;
                    }
                    tempBeans.add(item);
                }
                // 更新点击位置
                if (indicatorPosition != -1) {
                    // The indicator is redrawn only when some cell matched the page's jumpValue.
                    indicatorAdapter.setData(tempBeans);
                }
            }
        });
        // 更新缓存数据
        AppPrefs.setConfigVersion("");
        // 获取内容数据
        loadHomePageConfig();
    }

    /**
     * Returns the page to open at start: the last page whose jumpValue equals the push payload's
     * url, or 0 when there is no payload or no match. When a payload exists it is also routed, and
     * because updatePageData calls this for each configuration it applies, the payload is routed
     * on each of those calls.
     */
    private int handlePushClick() {
        // 如果从push点击进入,则需要跳转到指定tab
        int currentTab = 0;
        // The payload arrives as a serializable extra under "launcher_intent_data_bean" and must
        // be an IntentDataBean.
        IntentDataBean pushDataBean = (IntentDataBean) intent.getSerializableExtra("launcher_intent_data_bean");
        if (null != pushDataBean) {
            String pushPosition = pushDataBean.getUrl();
            if (tabTitles.size() > 0) {
                for (int j = 0; j < tabTitles.size(); j++) {
                    if (pushPosition.equals(tabTitles.get(j).getJumpValue())) {
                        currentTab = j;
                    }
                }
            }
            LogUtil.debug("IndexAcPresenter---pushClick--pushDataBean-getUrl->" + pushDataBean.getUrl());
            // Routing happens whether or not a page matched, so a payload that names no page still
            // opens its target.
            GlobalIntentRouter.route(pushDataBean, activity);
        } else {
            LogUtil.debug("IndexAcPresenter---pushClick--pushDataBean-getUrl->" + pushDataBean);
        }
        return currentTab;
    }

    /**
     * Styles the bottom bar from the server module info: a background image URL wins over a color,
     * a missing or unparsable color falls back to the f0 color resource, and a null bean leaves
     * the bar unchanged. The bar height is forced to 50dp.
     */
    private void setBottomBarBackground(HomePageModulesInfoBean bean) {
        if (bean != null) {
            // The cast assumes the bar's parent lays it out with RelativeLayout parameters.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getBottomBar().getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(50.0);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            String backgroundUrl = bean.getBg_image();
            String backgroundColor = bean.getBg_color();
            if (TextUtils.isEmpty(backgroundUrl)) {
                if (TextUtils.isEmpty(backgroundColor)) {
                    view.getBottomBar().setBackgroundColor(appContext.getResources().getColor(R.color.f0));
                } else {
                    try {
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // read, for example "#12", which is why the catch falls back to the
                        // default color.
                        view.getBottomBar().setBackgroundColor(Color.parseColor(backgroundColor));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        view.getBottomBar().setBackgroundColor(appContext.getResources().getColor(R.color.f0));
                    }
                }
            } else {
                // The image loader draws the image straight into the bar view.
                ImageLoader.loadImage(appContext, backgroundUrl, view.getBottomBar());
            }
        }
    }

    /**
     * Requests the global page configuration and applies it only when its config_version differs
     * from the stored one; a null response or any error clears the stored version, so the next
     * successful load is applied even if the version is unchanged.
     */
    @Override
    public void loadHomePageConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamAssembler.urlEncode("modules/modules"));
        map.put("page_name", RequestParamAssembler.urlEncode("global"));
        ApiClient.create("http://mapi.example/")
                .getPageConfig(RequestParamAssembler.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void handleResponse(ResponsePageConfig response) {
                        if (response != null) {
                            LogUtil.debug("IndexAcPresenter---getHomePageDataFromServer--getConfig_version-->" + response.getData().getConfig_version());
                            GlobalConfigBean data = response.getData().getGlobal();
                            String cached_version = AppPrefs.getConfigVersion();
                            String config_version = response.getData().getConfig_version();
                            // For example, stored "" after initTabs and server "12" differ, so the
                            // configuration is applied and "12" is stored.
                            if (!cached_version.equals(config_version)) {
                                updatePageData(data, config_version);
                            }
                        } else {
                            // Clearing the version makes the next response count as new.
                            AppPrefs.setConfigVersion("");
                        }
                    }

                    @Override
                    public void call(Object o) {
                        handleResponse((ResponsePageConfig) o);
                    }
                }, new rx.functions.Action1() {
                    public void handleError(Throwable e) {
                        LogUtil.debug("IndexAcPresenter---getHomePageDataFromServer--HTTP_ERROR-->" + e.toString());
                        e.printStackTrace();
                        // Errors clear the version for the same reason, so a later refresh
                        // re-applies whatever the server returns.
                        AppPrefs.setConfigVersion("");
                    }

                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                });
    }

    /**
     * Handles how the screen was launched: fromType 1 opens a goods detail page (to_type 1) or a
     * web page (to_type 2), fromType 3 returns the pager to its first page, and other values do
     * nothing.
     */
    @Override
    public void handleLaunchIntent() {
        switch (fromType) {
            case 1:
                toType = intent.getIntExtra("to_type", 0);
                toUrl = intent.getStringExtra("to_url");
                if (toType == 1) {
                    IntentGoodsDetailBean goodsDetailExtra = new IntentGoodsDetailBean();
                    goodsDetailExtra.setId(toUrl);
                    // The source code 20011 is the same one used when an ad popup opens a goods
                    // detail page.
                    goodsDetailExtra.setFromType(20011);
                    GoodsDetailLauncher.openGoodsDetail(activity, goodsDetailExtra);
                } else if (toType == 2) {
                    // A null or empty url opens no web page.
                    if (toUrl != null) {
                        if (!toUrl.equals("")) {
                            Intent mIntent = new Intent(activity, WebViewAdActivity.class);
                            mIntent.putExtra("intent_webview_address", toUrl);
                            // The web view gets the same address key and type code that ad clicks
                            // use.
                            mIntent.putExtra("intent_type", 30000);
                            activity.startActivity(mIntent);
                        }
                    }
                }
                break;
            case 3:
                view.getViewPager().setCurrentItem(0, false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one ad popup: the close button follows adInfo's close_btn flag, the chosen row's show
     * count is raised by one in the database, the image is sized from a 720-wide design to the
     * screen, and a click hands off to onAdClick. adInfo must already be filled by
     * loadAdPopularize; with a null adBean only the close button is set up.
     */
    private void showAdPopup(int adWidth, int adHeight, final Ad_Popularize_Data adBean) {
        if (adInfo.getClose_btn() == 1) {
            view.getAdPopClose().setVisibility(View.VISIBLE);
            view.getAdPopClose().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view.getAdPopLayout().isShown()) {
                        view.getAdPopLayout().setVisibility(View.GONE);
                        // A close is recorded only when the popup was actually on screen.
                        AdClickStat.recordClose(1);
                    }
                }
            });
        } else {
            view.getAdPopClose().setVisibility(View.GONE);
        }
        if (adBean != null) {
            long ad_id = adBean.getAd_id();
            int shown_time = adBean.getShow_time();
            // The update targets the single row for this ad id, for example "ad_id=15".
            String ids = "ad_id=" + ad_id;
            ContentValues adValue = new ContentValues();
            // The stored show count goes up by one per display, for example 3 becomes 4.
            adValue.put("show_time", shown_time + 1);
            adDao.updateAdPopularize(adValue, ids);
            // Float division keeps the fraction; a 1080-pixel screen gives a ratio of 1.5.
            double realRatio = DensityUtil.getScreenWidth() / 720.0F;
            // Adding 0.5 before rounding pushes halves upward; a design width of 600 on a 1080
            // screen gives 900.5, which rounds to 901.
            int realAdWidth = (int) Math.round(adWidth * realRatio + 0.5);
            int realAdHeight = (int) Math.round(adHeight * realRatio + 0.5);
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adParams.width = realAdWidth;
            adParams.height = realAdHeight;
            view.getAdPopImage().setLayoutParams(adParams);
            view.getAdPopLayout().setVisibility(View.VISIBLE);
            final String adUrl = adBean.getImg_url();
            ImageLoader.loadImage(appContext, adUrl, view.getAdPopImage());
            view.getAdPopLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick(adBean, adBean.getContent());
                }
            });
        }
    }

    /**
     * Closes the popup first, then follows the ad: jump_tag 1, set when the server sent a jump
     * object, goes through the global jump router; otherwise content_type 2 opens a goods detail
     * with jumpUrl as the id, content_type 1 opens it in the web view, and any other type only
     * closes the popup.
     */
    private void onAdClick(Ad_Popularize_Data adBean, String jumpUrl) {
        hideAdPopup();
        int isJump = adBean.getJump_tag();
        if (isJump == 1) {
            int jumpType = adBean.getJump_type();
            JumpBean dataBean = new JumpBean();
            dataBean.setJump_title(adBean.getJump_title());
            dataBean.setJump_type(jumpType);
            dataBean.setJump_value(adBean.getJump_value());
            dataBean.setJump_sub_column(adBean.getJump_sub_column());
            GlobalIntentRouter.routeJump(dataBean, "", activity);
        } else {
            int clickType = adBean.getContent_type();
            if (clickType == 2) {
                IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                // For content type 2, the ad's content field carries the goods id.
                goodsDetailBean.setId(jumpUrl);
                goodsDetailBean.setFromType(20011);
                GoodsDetailLauncher.openGoodsDetail(activity, goodsDetailBean);
            } else if (clickType == 1) {
                // A null or empty link opens nothing, though the popup is already hidden.
                if (jumpUrl != null) {
                    if (!jumpUrl.equals("")) {
                        Intent mIntent = new Intent(activity, WebViewAdActivity.class);
                        mIntent.putExtra("intent_webview_address", jumpUrl);
                        mIntent.putExtra("intent_type", 30000);
                        activity.startActivity(mIntent);
                    }
                }
            }
        }
    }

    /**
     * Fetches the ad popup, records the server time, and when the list has content rebuilds all
     * rows of type 90001, carrying show counts and last-show times over by ad id, then reloads
     * them and passes them to showAdPopList. A nonzero status or null response hides the popup; a
     * nonzero empty flag leaves the popup as it is.
     */
    @Override
    public void loadAdPopularize() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamAssembler.urlEncode("recommend/pop"));
        ApiClient.create("http://mapi.example/")
                .getAdPopularize(RequestParamAssembler.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseAdPopularize>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("IndexAcPresenter---setAdPop_call--HTTP_ERROR-->异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseAdPopularize adPopularize) {
                        if (adPopularize != null) {
                            if (adPopularize.getStatus() == 0) {
                                adData = adPopularize.getData();
                                adInfo = adData.getInfo();
                                adList = adData.getList();
                                long serverTime = adInfo.getServer_time();
                                // The server time is stored through ServerTimeUtil before any
                                // time-based decision is made.
                                ServerTimeUtil.setServerTime(serverTime);
                                LogUtil.debug("IndexAcPresenter--setAdPop-serverTime->" + serverTime);
                                // The old rows are read before the delete below, because their
                                // show counts and last-show times are merged into the new rows.
                                cachedAds = adDao.findByAdType(90001, "show_time");
                                int isEmpty = adInfo.getEmptyList();
                                if (isEmpty == 0) {
                                    // 有内容,准备广告数据
                                    localAdList = new ArrayList<>();
                                    for (AdPopularizeListBean bean : adList) {
                                        Ad_Popularize_Data localBean = new Ad_Popularize_Data();
                                        localBean.setAd_id(bean.getAd_id());
                                        localBean.setTitle(bean.getTitle());
                                        localBean.setImg_url(bean.getImg_url());
                                        localBean.setContent_type(bean.getContent_type());
                                        localBean.setContent(bean.getContent());
                                        localBean.setImg_height(bean.getImg_height());
                                        localBean.setImg_width(bean.getImg_width());
                                        localBean.setOpen_type(bean.getOpen_type());
                                        localBean.setAd_type(90001);
                                        // jump
                                        JumpBean jumpBean = bean.getJump();
                                        if (jumpBean != null) {
                                            // jump_tag records whether a jump target exists;
                                            // onAdClick checks it first.
                                            localBean.setJump_tag(1);
                                            localBean.setJump_title(jumpBean.getJump_title());
                                            localBean.setJump_type(jumpBean.getJump_type());
                                            localBean.setJump_value(jumpBean.getJump_value());
                                            localBean.setJump_sub_column(jumpBean.getJump_sub_column());
                                            LogUtil.debug("IndexAcPresenter--setAdPop-JumpBean->" + jumpBean.getJump_value());
                                        } else {
                                            localBean.setJump_tag(0);
                                        }
                                        // 获取缓存数据
                                        for (Ad_Popularize_Data cachedBean : cachedAds) {
                                            // Matching by ad id keeps the history of ads that are
                                            // still served; an ad listed twice in the cache takes
                                            // the values of its last match.
                                            if (cachedBean.getAd_id() == bean.getAd_id()) {
                                                // 沿用缓存的展示次数与上次显示时间
                                                localBean.setShow_time(cachedBean.getShow_time());
                                                localBean.setServer_time(cachedBean.getServer_time());
                                            }
                                        }
                                        localAdList.add(localBean);
                                    }
                                    // 覆盖广告数据,更新缓存
                                    adDao.deleteByAdType(90001);
                                    adDao.saveAdPopularize(localAdList);
                                    cachedAds = adDao.findByAdType(90001, "show_time");
                                    showAdPopList(cachedAds);
                                }
                            } else {
                                hideAdPopup();//无内容
                            }
                        } else {
                            hideAdPopup();//无内容
                        }
                    }
                });
    }

    /**
     * Chooses whether and which ad to show from a non-empty list. close_after 1 allows one show
     * per 24-hour cycle, 4 requires pop_interval to have passed since the last show, and any other
     * value shows every time. The pick is random when content_source is 2 and the first row
     * otherwise, and the chosen time is written to every row of type 90001, so all ads share one
     * last-show time.
     */
    private void showAdPopList(List<Ad_Popularize_Data> adPopList) {
        LogUtil.debug("IndexAcPresenter-setAdPopData-adPopList-size-->" + adPopList.size());
        int showType = adInfo.getClose_after();
        LogUtil.debug("IndexAcPresenter---setAdPopData--showType-->" + showType);
        ServerTimeUtil.getCurrentTime();
        long serverTime = adInfo.getServer_time();
        LogUtil.debug("IndexAcPresenter-setAdPopData-server_time--->" + serverTime);
        // 广告间隔时间
        long intervalTime = adInfo.getPop_interval();
        LogUtil.debug("IndexAcPresenter---setAdPopData--intervalTime-->" + intervalTime);
        Ad_Popularize_Data adBean = new Ad_Popularize_Data();
        // 上次显示时间
        long lastShowTime = adPopList.get(0).getServer_time();
        LogUtil.debug("IndexAcPresenter---setAdPopData--lastShowTime-->" + lastShowTime);
        if (showType == 1) {
            // 每天显示一条
            boolean canShow = DateFormatUtil.isOverCycle(adPopList.get(0).getServer_time(), adInfo.getServer_time(), DateFormatUtil.hoursToCycle(24));
            if (canShow) {
                int contentSource = adInfo.getContent_source();
                if (contentSource == 1) {
                    // 按顺序读取
                    adBean = adPopList.get(0);
                } else if (contentSource == 2) {
                    // 随机读取
                    int index = PriceFormatter.random(0, adPopList.size());
                    adBean = adPopList.get(index);
                } else {
                    // default是1, 顺序
                    adBean = adPopList.get(0);
                }
                // 更新数据
                ContentValues adValue = new ContentValues();
                // Storing the response's server time marks now as the last show for every ad of
                // the type.
                adValue.put("server_time", adInfo.getServer_time());
                adDao.updateAdPopularize(adValue, "ad_type=90001");
                showAdPopup(adInfo.getImg_width(), adInfo.getImg_height(), adBean);
            } else {
                // 无操作
                hideAdPopup();
            }
        } else if (showType == 4) {
            // 按时间间隔
            long diffTime = serverTime - lastShowTime;
            LogUtil.debug("IndexAcPresenter---setAdPopData--diffTime-->" + diffTime);
            if (diffTime >= intervalTime) {
                int contentSource = adInfo.getContent_source();
                if (contentSource == 1) {
                    // 按顺序读取
                    adBean = adPopList.get(0);
                } else if (contentSource == 2) {
                    // 随机读取
                    int index = PriceFormatter.random(0, adPopList.size());
                    adBean = adPopList.get(index);
                } else {
                    // default是1, 顺序
                    adBean = adPopList.get(0);
                }
                // 更新数据
                ContentValues adValue = new ContentValues();
                adValue.put("server_time", serverTime);
                adDao.updateAdPopularize(adValue, "ad_type=90001");
                showAdPopup(adInfo.getImg_width(), adInfo.getImg_height(), adBean);
            } else {
                // 无操作
                hideAdPopup();
            }
        } else {
            // 默认,每次刷新都显示,不判断拦截
            int contentSource = adInfo.getContent_source();
            if (contentSource == 1) {
                // 按顺序读取
                adBean = adPopList.get(0);
            } else if (contentSource == 2) {
                // 随机读取
                int index = PriceFormatter.random(0, adPopList.size());
                adBean = adPopList.get(index);
            } else {
                // default是1, 顺序
                adBean = adPopList.get(0);
            }
            // 更新数据
            ContentValues adValue = new ContentValues();
            // This mode writes 0, so if the server later switches to the interval rule the gap
            // equals the whole server time and the next ad shows at once.
            adValue.put("server_time", 0);
            adDao.updateAdPopularize(adValue, "ad_type=90001");
            showAdPopup(adInfo.getImg_width(), adInfo.getImg_height(), adBean);
        }
    }

    /**
     * Only hides the ad layout; stored show counts and times are not touched.
     */
    private void hideAdPopup() {
        // 只处理关闭广告弹窗
        view.getAdPopLayout().setVisibility(View.GONE);
    }

    /**
     * Arms a single countdown that re-requests user popups when the given item's start time
     * arrives; any earlier timer is cancelled first, so only one is pending. Start and current
     * times are in seconds, and the difference is turned into milliseconds.
     */
    private void scheduleNextPop(ResponseGlobalDialog.DataBean nextBean) {
        long endTime = nextBean.getStart();
        LogUtil.debug("IndexAcPresenter---setNextRequest--endTime-->" + endTime);
        String endTimeStr = nextBean.getStart_format();
        LogUtil.debug("IndexAcPresenter---setNextRequest--endTimeStr-->" + endTimeStr);
        long currentTime = ServerTimeUtil.getCurrentTime();
        LogUtil.debug("IndexAcPresenter---setNextRequest--currentTime-->" + currentTime);
        // For example, start 1700 and current 1640 give (1700 - 1640) * 1000 = 60000 ms.
        long timeLeft = (endTime - currentTime) * 1000;
        LogUtil.debug("IndexAcPresenter---setNextRequest--timeLeft-->" + timeLeft);
        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;
        }
        // A start time that is already now or past sets no timer, so nothing re-requests on its
        // own.
        if (timeLeft > 0) {
            // The 10 ms tick only logs; the work happens in onFinish.
            dialogTimer = new CountDownTimer(timeLeft, 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.debug("IndexAcPresenter--setNextRequest-onTick---->" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // The fresh request can call scheduleNextPop again, which chains the timers
                    // from one window to the next.
                    loadUserPopups();
                    LogUtil.debug("IndexAcPresenter--setNextRequest-onFinish---->");
                }
            };
            dialogTimer.start();
        }
    }

    /**
     * Opens the popup's target through the global router using its title, jump type and jump
     * value.
     */
    private void jumpToDialogLink(ResponseGlobalDialog.DataBean bean) {
        IntentDataBean dataBean = new IntentDataBean();
        dataBean.setTitle(bean.getTitle());
        int jumpType = bean.getJump_type();
        String jumpValue = bean.getJump_value();
        dataBean.setType(jumpType);
        dataBean.setUrl(jumpValue);
        GlobalIntentRouter.route(dataBean, activity);
    }

    /**
     * Hides the whole user popup layout; the null check lets this run when the view has no such
     * layout.
     */
    private void hidePopCloseButton() {
        if (view.getUserPopLayout() != null) {
            view.getUserPopLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the whole user popup layout, with the same null guard.
     */
    private void showPopCloseButton() {
        if (view.getUserPopLayout() != null) {
            view.getUserPopLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the user popup image from a 720-wide design to the screen, then loads the image; the
     * layout becomes visible only when the load succeeds and stays hidden when it fails. The close
     * button hides it, and a click on the layout hides it and opens the target.
     */
    private void showUserPop(final ResponseGlobalDialog.DataBean bean) {
        long startTime = bean.getStart();
        LogUtil.debug("IndexAcPresenter---setUserPopShowOrDismiss--start-->" + startTime);
        int adWidth = bean.getWidth();
        int adHeight = bean.getHeight();
        // The same scaling as the ad popup: a 1080-pixel screen gives 1.5.
        double realRatio = DensityUtil.getScreenWidth() / 720.0F;
        int realAdWidth = (int) Math.round(adWidth * realRatio + 0.5);
        int realAdHeight = (int) Math.round(adHeight * realRatio + 0.5);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.width = realAdWidth;
        adParams.height = realAdHeight;
        view.getUserPopImage().setLayoutParams(adParams);
        String imgUrl = bean.getImage();
        LogUtil.debug("IndexAcPresenter---setUserPopShowOrDismiss--imgUrl-->" + imgUrl);
        ImageLoader.loadImageWithCallback(appContext, imgUrl, view.getUserPopImage(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSuccess() {
                // success 弹窗数据准备完成
                showPopCloseButton();
            }

            @Override
            public void onFailed() {
                // fail
                hidePopCloseButton();
            }
        });
        view.getUserPopClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close
                hidePopCloseButton();
            }
        });
        view.getUserPopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopCloseButton();
                jumpToDialogLink(bean);
            }
        });
    }

    /**
     * Walks the popup list in order: the first item not yet started gets a timer and ends the
     * walk, the first item whose window contains now is shown and the following item gets a timer,
     * and items that have ended are skipped. With now 100 and windows [50-80], [90-120],
     * [200-300], the second is shown and a timer is set for 200, that is 100000 ms. The walk
     * relies on the list being ordered by start time.
     */
    private void showUserPopList(List<ResponseGlobalDialog.DataBean> dialogList) {
        // 时间从当前时间开始计算
        long currentTime = ServerTimeUtil.getCurrentTime();
        LogUtil.debug("IndexAcPresenter--setUserPopData-currentTime--after-->" + currentTime);
        // Times are in seconds, so they are multiplied by 1000 before formatting; the result is
        // only logged.
        String currentTimeStr = DateFormatUtil.formatTime(currentTime * 1000);
        LogUtil.debug("IndexAcPresenter---setUserPopData--currentTimeStr-->" + currentTimeStr);
        for (int i = 0; i < dialogList.size(); i++) {
            ResponseGlobalDialog.DataBean bean = dialogList.get(i);
            // 服务端返回的UNIX时间戳
            long startTime = bean.getStart();
            long endTime = bean.getEnd();
            // Stopping here means a later active item is not shown until this one's start time
            // triggers a new request.
            if (currentTime < startTime) {
                scheduleNextPop(bean);
                break;
            }
            if (currentTime >= startTime && currentTime <= endTime) {
                if (bean != null) {
                    showUserPop(bean);
                } else {
                    hidePopCloseButton();
                }
                // The next item is scheduled even if its start has passed; scheduleNextPop then
                // sets no timer.
                if ((i + 1) < dialogList.size()) {
                    ResponseGlobalDialog.DataBean nextBean = dialogList.get(i + 1);
                    scheduleNextPop(nextBean);
                }
                break;
            }
        }
    }

    /**
     * Requests the timed user popups; called directly and again by the countdown in
     * scheduleNextPop. A failure hides the popup layout, and a null or empty list leaves the
     * screen as it is.
     */
    @Override
    public void loadUserPopups() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamAssembler.urlEncode("recommend/timing-pop"));
        ApiClient.create("http://mapi.example/")
                .getGlobalDialog(RequestParamAssembler.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseGlobalDialog>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error("IndexAcPresenter--setUserAdPop-onError---->" + e.toString());
                        hidePopCloseButton();
                    }

                    @Override
                    public void onNext(ResponseGlobalDialog response) {
                        if (response != null) {
                            long currentTime = response.getServer_time();
                            // The server time is stored before showUserPopList reads
                            // ServerTimeUtil.getCurrentTime.
                            ServerTimeUtil.setServerTime(currentTime);
                            List<ResponseGlobalDialog.DataBean> dialogList = response.getData();
                            if (dialogList != null) {
                                int dialogListSize = dialogList.size();
                                LogUtil.debug("IndexAcPresenter--setUserAdPop-onNext--dialogListSize-->" + dialogListSize);
                                if (dialogListSize > 0) {
                                    showUserPopList(dialogList);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Puts the shared UpdateConfig.resultCode back to 60004 when the update request fails.
     */
    private void resetUpdateResultCode() {
        UpdateConfig.resultCode = 60004;
    }

    @Override
    public void checkAppUpdate() {
        // Version and channel are stored in fields, because checkUpdate compares against
        // appVersionCode later.
        appVersionCode = AppUtil.getVersionCode();
        appChannel = AppUtil.getChannel();
        updateCallback = new ApkUpdater.ApkUpdateCallback() {
            @Override
            public void onFailed() {
                resetUpdateResultCode();
            }

            @Override
            public void onSuccess(ResponseAppUpdate responseAppUpdate) {
                // A successful check is recorded in preferences and the shared result code is set
                // to 60005 before the decision is made.
                AppPrefs.setUpdateChecked(1);
                UpdateConfig.resultCode = 60005;
                Update_Info_Bean bean = responseAppUpdate.getData();
                // Only the first stored update record is compared; with none stored, the cached
                // value is null.
                List<Update_Info_Bean> cachedBeans = updateInfoDao.findUpdateInfo("", "");
                Update_Info_Bean cachedBean;
                if (cachedBeans.size() > 0) {
                    cachedBean = cachedBeans.get(0);
                } else {
                    cachedBean = null;
                }
                checkUpdate(cachedBean, bean);
            }
        };
        // The request runs with the callback above; results arrive through onSuccess or onFailed.
        ApkUpdater.requestUpdate(activity, appVersionCode, appChannel, updateCallback, 60002);
    }

    /**
     * Acts only when the server's latest version code is above the installed one. If the APK is
     * already downloaded, a forced update shows the dialog at once, while an optional one shows it
     * when nothing is cached or the cached version differs, or, for the same version, only when
     * is_remember is 0 and the reminder cycle has passed. If it is not downloaded, a forced update
     * shows the dialog and an optional one starts a silent download.
     */
    private void checkUpdate(Update_Info_Bean cachedBean, Update_Info_Bean data) {
        LogUtil.debug("IndexAcPresenter_onGetSuccessPro--getUpdateDialogTime-->" + AppPrefs.getUpdateDialogTime());
        if (data.getLatest_version_code() > appVersionCode) {
            if (UpdateVersionUtil.isApkDownloaded(data)) {
                // 提示手动更新下载
                if (data.getIs_force().intValue() == 1) {
                    // 如果是强制更新，不调用缓存数据，操作顺序必须是更新数据库--保存下载时间--弹框
                    showUpdateDialog(data);
                } else {
                    if (cachedBean != null) {
                        if (cachedBean.getLatest_version_code() != data.getLatest_version_code()) {
                            showUpdateDialog(data);
                        } else {
                            // 如果仍然是同一版本
                            int isRemember = cachedBean.getIs_remember();
                            // A nonzero is_remember on the same version means the dialog is not
                            // shown again for it; for example installed 40, latest 42, cached 42
                            // with is_remember 1 shows nothing.
                            if (isRemember == 0) {
                                // 不提示,按频率更新
                                if (DateFormatUtil.isOverCycle(AppPrefs.getUpdateDialogTime(), data.getTime(), data.getCycle())) {
                                    // 需要更新提示
                                    showUpdateDialog(data);
                                }
                            }
                        }
                    } else {
                        // 更新数据表
                        showUpdateDialog(data);
                    }
                }
            } else {
                // 后台下载
                if (data.getIs_force().intValue() == 1) {
                    showUpdateDialog(data);
                } else {
                    ApkDownloadInfo mApkDownloadInfo = new ApkDownloadInfo();
                    // The local file name is the server's apk name with ".apk" added.
                    mApkDownloadInfo.setFileName(data.getApk_name() + ".apk");
                    mApkDownloadInfo.setFileUrl(data.getApk_download());
                    mApkDownloadInfo.setMd5(data.getMd5_file());
                    mApkDownloadInfo.setVersionCode(data.getLatest_version_code());
                    // A silent download starts only on Wi-Fi; downloadApk skips it on other
                    // networks.
                    mApkDownloadInfo.setSilent(true);
                    downloadApk(data, mApkDownloadInfo);
                }
            }
        }
    }

    /**
     * Before showing anything, the update info is saved and the dialog time stored, the order that
     * checkUpdate's frequency check relies on. The dialog's title reflects whether the APK is
     * already downloaded; confirming installs it or starts a non-silent download. Forced updates
     * cannot be dismissed by touching outside or by the first back press.
     */
    private void showUpdateDialog(final Update_Info_Bean data) {
        updateInfoDao.countUpdateInfo();
        updateInfoDao.saveUpdateInfo(data);
        // The stored time is the starting point for the reminder cycle that checkUpdate tests next
        // time.
        AppPrefs.setUpdateDialogTime(data.getTime());
        UpdateDialog.UpdateDialogBuilder mUpdateDialogBuilder = new UpdateDialog.UpdateDialogBuilder(activity);
        mUpdateDialogBuilder.setCancelable(false);
        // The message shows the version name on its own line, followed by the description.
        String updateTextBody = data.getLatest_version_name() + "\n" + data.getUpdate_description();
        mUpdateDialogBuilder.setMessage(new SpannableString(updateTextBody));
        String updateTitle = "";
        if (UpdateVersionUtil.isApkDownloaded(data)) {
            updateTitle = "新版本已下载，立即安装";
        } else {
            updateTitle = "发现新版本，立即更新";
        }
        // The APK's download state is checked again at click time, so a download that finished
        // while the dialog was open is installed rather than downloaded again.
        mUpdateDialogBuilder.setTitleAndConfirm(new SpannableString(updateTitle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 如果已经下载成功
                if (UpdateVersionUtil.isApkDownloaded(data)) {
                    String filePath = UpdateFileUtil.getApkPath();
                    // Installs from the path UpdateFileUtil provides.
                    ApkUpdater.installApk(activity, filePath);
                } else {
                    ApkDownloadInfo mApkDownloadInfo = new ApkDownloadInfo();
                    mApkDownloadInfo.setFileName(data.getApk_name() + ".apk");
                    mApkDownloadInfo.setFileUrl(data.getApk_download());
                    mApkDownloadInfo.setMd5(data.getMd5_file());
                    mApkDownloadInfo.setVersionCode(data.getLatest_version_code());
                    // The user asked for the update, so this download runs on any network.
                    mApkDownloadInfo.setSilent(false);
                    downloadApk(data, mApkDownloadInfo);
                }
            }
        });
        if (data.getIs_force().intValue() == 1) {
            // Forced updates pass false to setCancelButton and optional ones pass true; both
            // cancel handlers only dismiss.
            mUpdateDialogBuilder.setCancelButton(false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            mUpdateDialogBuilder.setCancelButton(true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        UpdateDialog mUpdateDialog = mUpdateDialogBuilder.create();
        if (data.getIs_force().intValue() == 1) {
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the first back press so a forced dialog stays up; repeated key
                    // events return false and get default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else {
            mUpdateDialog.setCanceledOnTouchOutside(true);
        }
        mUpdateDialog.show();
    }

    /**
     * Starts DownloadApkService with the file info and the update info as serializable extras; a
     * silent download off Wi-Fi is skipped with no retry here, while a user-requested one starts
     * on any network.
     */
    private void downloadApk(Update_Info_Bean data, ApkDownloadInfo fileInfo) {
        final String fileUrl = fileInfo.getFileUrl();
        LogUtil.debug("IndexAcPresenter_downloadApk--getFileUrl-->" + fileUrl);
        boolean isWifi = NetworkUtil.isWifi();
        if (isWifi || !fileInfo.isSilent()) {// 用户点了更新：不限 Wi-Fi
            Intent serviceIntent = new Intent(activity, DownloadApkService.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("download_task_bean", fileInfo);
            mBundle.putSerializable("update_info_bean", data);
            serviceIntent.putExtras(mBundle);
            activity.startService(serviceIntent);
        }
    }
}
