/*
 * Runs the home screen: it builds the category tab pager, fills the search hint from hot words and
 * shows or hides a floating ad. Widgets are read through the IndexHomeView getters, and network
 * calls run on the io scheduler with results delivered on the main thread. Tab state is shared by
 * several methods: classifyList, todayClassifies, fragments, tabItems, pagerAdapter and loading.
 * initTodayTabs must run before any later updateData call because it creates pagerAdapter;
 * loadTodayTabs calls it first for that reason. TodayDataState is set to 1 after a successful
 * category fetch, which lets later loads rebuild tabs from the local store.
 */
package com.syneria.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.syneria.shoppingguide.biz.AdDaoImpl;
import com.syneria.shoppingguide.biz.ClassifyRepositoryImpl;
import com.syneria.shoppingguide.biz.HotWordRepository;
import com.syneria.shoppingguide.biz.api.AdDao;
import com.syneria.shoppingguide.biz.api.ClassifyRepository;
import com.syneria.shoppingguide.biz.api.HotWordStore;
import com.syneria.shoppingguide.adapter.BaseFragmentAdapter;
import com.syneria.shoppingguide.model.AdPopularizeInfoBean;
import com.syneria.shoppingguide.model.AdPopularizeListBean;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.Ad_Popularize_Data;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.model.response.ResponseAdPopularize;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.config.state.TodayDataState;
import com.syneria.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.syneria.shoppingguide.page.index.home.HomeCategoryFragment;
import com.syneria.shoppingguide.page.index.home.HomePickFragment;
import com.syneria.shoppingguide.page.index.home.IndexHomeView;
import com.syneria.shoppingguide.page.index.home.adapter.TodayClassifyAdapter;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchHot;
import com.syneria.shoppingguide.page.web.WebViewAdActivity;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.tablayout.TabEntity;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.DateFormatUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.SearchLauncher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Presenter
 */

public class IndexHomePresenter {
    /**
     * Supplies the activity and every widget this presenter touches.
     */
    private IndexHomeView view;
    private Activity activity;
    private TodayClassifyAdapter classifyAdapter;
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Holds ad rows; the float ad uses only rows with ad_type 90002.
     */
    private AdDao adDaoImpl;
    private ClassifyRepository classifyRepositoryImpl;

    private Context appContext;
    /**
     * Set by handleAdPopularize on a status-0 response; popularizeInfo is then read by
     * setAdFloatData and handleAdClick.
     */
    private ResponseAdPopularize.AdPopularizeDataBean popularizeData;
    private AdPopularizeInfoBean popularizeInfo;
    /**
     * Cids in this list are what selectTab searches; it is replaced on every store read and every
     * successful category fetch.
     */
    public List<Today_Classify> classifyList = new ArrayList<>();
    /**
     * Set by selectTab so that handleCategoryPro can reapply the chosen tab after the tabs are
     * rebuilt.
     */
    boolean tabSelected = false;
    private List<TabEntity> tabItems = new ArrayList<>();
    /**
     * Starts as an empty object so openSearch and the hint have a value before any hot-word
     * response arrives.
     */
    private Goods_Search_Hot_New assignHotWord = new Goods_Search_Hot_New();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Guards loadTodayTabs while a category request is in flight; every completion path resets it
     * to false.
     */
    private boolean loading = false;
    /**
     * Index i here matches fragments index i and tab i, because all three lists are filled in the
     * same loop.
     */
    private List<Today_Classify> todayClassifies = new ArrayList<>();
    private HotWordStore hotWordRepository;
    /**
     * Compared as text against "" + cid, so a cid of 12 matches the string "12".
     */
    private String selectedCid = "";

    private List<AdPopularizeListBean> popularizeList = new ArrayList<>();
    private List<Ad_Popularize_Data> floatAdList = new ArrayList<>();
    private List<Ad_Popularize_Data> storedAdList = new ArrayList<>();
    private ArrayList<Goods_Search_Hot_New> nonAssignHotWords;

    /**
     * 热搜词
     */
    public static List<Goods_Search_Hot_New> hotSearchWords = new ArrayList<>();

    /**
     * The view must already return its activity here; the application context is kept for image
     * loading.
     */
    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
        this.activity = view.fetchActivity();
        this.appContext = activity.getApplicationContext();
        adDaoImpl = new AdDaoImpl();
        classifyRepositoryImpl = new ClassifyRepositoryImpl();
        hotWordRepository = new HotWordRepository();
    }

    //展示首页浮层广告
    private void showAdFloat(int imgWidth, final Ad_Popularize_Data data) {
        String imgUrl;
        if (data.getImg_url() != null) {
            final String content;
            // Selects the stored row by ad_id, so only this ad's counter changes.
            final String adWhere = "ad_id=" + data.getAd_id();
            ContentValues contentValues = new ContentValues();
            contentValues.put("show_time", data.getShow_time() + 1);
            adDaoImpl.updateAdPopularize(contentValues, adWhere);
            // Captured into a final local so the click listener can use it later.
            content = data.getContent();

            int subWidth = DensityUtil.dp2px(60.0);
            double mul = DensityUtil.getScreenWidth() / 720.0f;
            int subHeigh = (int) Math.round(subWidth * mul + 0.5);

            LinearLayout.LayoutParams floatImageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            floatImageParams.width = subWidth;

            view.getFloatImage().setLayoutParams(floatImageParams);
            view.getFloatRoot().setVisibility(View.VISIBLE);
            int heightVal = DensityUtil.dp2px(50.0);
            int[] viewCutLinePoint = new int[2];
            final View viewCutLine = view.getCutLineIndicator();
            if (viewCutLine != null) {
                viewCutLine.getLocationOnScreen(viewCutLinePoint);
                LogUtil.d("IndexHomeFgPresenter--setAdFloatVisible-viewCutLineIndicator--->" + viewCutLinePoint[0] + "X" + viewCutLinePoint[1]);
            }
            // A tap on the float routes through handleAdClick with the row and content captured at
            // show time.
            view.getFloatRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdClick(data, content);
                }
            });

            view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAdFloat();
                }
            });

            imgUrl = data.getImg_url();
            ImageLoader.load(appContext, imgUrl, view.getFloatImage());
        } else {
            hideAdFloat();
        }
    }

    /**
     * Takes one of two paths. A row with jump_tag 1 has its jump fields built into a JumpBean for
     * the global router, and the float stays visible. Otherwise the float is hidden unless
     * close_after is 3. Content_type 2 then opens goods detail with content as the id, and
     * content_type 1 opens the ad web view with content as the address.
     */
    private void handleAdClick(Ad_Popularize_Data data, String content) {
        if (data.getJump_tag() == 1) {
            int jumpType = data.getJump_type();
            JumpBean jumpBean = new JumpBean();
            jumpBean.setJump_title(data.getJump_title());
            jumpBean.setJump_type(jumpType);
            jumpBean.setJump_value(data.getJump_value());
            jumpBean.setJump_sub_column(data.getJump_sub_column());
            GlobalIntentRouter.routeJump(jumpBean, "", activity);
        } else {
            // Only a close_after of 3 keeps the float on screen after a content tap.
            if (popularizeInfo.getClose_after() != 3) {
                hideAdFloat();
            }
            int tagNum = data.getContent_type();// 1加载链接的内容  2商品详情页
            if (tagNum == 2) {
                IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                goodsDetailBean.setId(content);
                goodsDetailBean.setFromType(20011);
                GoodsDetailLauncher.openGoodsDetail(activity, goodsDetailBean);
            } else if (tagNum == 1) {
                // Null or empty content starts nothing, so the tap has no effect beyond hiding the
                // float.
                if (content != null && !content.equals("")) {
                    Intent webViewIntent = new Intent(activity, WebViewAdActivity.class);
                    webViewIntent.putExtra("intent_webview_address", content);
                    webViewIntent.putExtra("intent_type", 30000);
                    activity.startActivity(webViewIntent);
                }
            }
        }
    }

    //设置浮层广告信息和数据广告库控制
    private void setAdFloatData(List<Ad_Popularize_Data> adPopList) {
        LogUtil.d("IndexHomeFgPresenter--setAdFloatData--getServer_time-->" + adPopList.get(0).getServer_time());
        LogUtil.d("IndexHomeFgPresenter--setAdFloatData--getShow_time-->" + adPopList.get(0).getShow_time());
        LogUtil.d("IndexHomeFgPresenter--setAdFloatData-adPopList--size->" + adPopList.size());

        // The close button is shown only when close_btn is 1.
        if (popularizeInfo.getClose_btn() == 1) {
            view.getFloatCloseLayout().setVisibility(View.VISIBLE);
        } else {
            view.getFloatCloseLayout().setVisibility(View.GONE);
        }
        if (popularizeInfo.getClose_after() == 1) {
            // adPopList was read before this update, so element 0 still holds the previous
            // server_time for the comparison below. The update only writes the stored rows.
            ContentValues serverTime = new ContentValues();
            serverTime.put("server_time", popularizeInfo.getServer_time());
            adDaoImpl.updateAdPopularize(serverTime, "ad_type=90002");
            // Compares the previous saved time with the current server time, using a 24-hour cycle
            // from hoursToSeconds. The float shows only when hasCyclePassed reports the cycle is
            // over.
            boolean cyclePassed = DateFormatUtil.hasCyclePassed(adPopList.get(0).getServer_time(), popularizeInfo.getServer_time(), DateFormatUtil.hoursToSeconds(24));
            if (cyclePassed) {
                int contentSource;
                Ad_Popularize_Data data = new Ad_Popularize_Data();
                // Source 2 picks an index from randomIndex(0, size). Every other value, including
                // 1 and 3, takes the first row of the list as fetched with the show_time key.
                contentSource = popularizeInfo.getContent_source();//1固定索引  2随机
                if (contentSource == 1) {
                    data = adPopList.get(0);
                } else if (contentSource == 2) {
                    int randomIndex = PriceFormatter.randomIndex(0, adPopList.size());
                    data = adPopList.get(randomIndex);
                } else if (contentSource == 3) {
                    data = adPopList.get(0);
                } else {
                    data = adPopList.get(0);
                }

                showAdFloat(popularizeInfo.getImg_width(), data);
            } else {
                // Still inside the cycle, so the float stays hidden.
                hideAdFloat();
            }
        } else {
            // With no cycle limit the selection is the same, but the stored server_time is reset
            // to 0 and the float is shown every time.
            Ad_Popularize_Data data = new Ad_Popularize_Data();
            //1固定 2随机
            int contentSource = popularizeInfo.getContent_source();
            if (contentSource == 1) {
                data = adPopList.get(0);

            } else if (contentSource == 2) {
                int randomIndex = PriceFormatter.randomIndex(0, adPopList.size());
                data = adPopList.get(randomIndex);
            } else if (contentSource == 3) {
                data = adPopList.get(0);
            } else {
                data = adPopList.get(0);
            }
            ContentValues serverTime = new ContentValues();
            serverTime.put("server_time", 0);
            adDaoImpl.updateAdPopularize(serverTime, "ad_type=90002");
            showAdFloat(popularizeInfo.getImg_width(), data);
        }
    }

    /**
     * Toggles the error/reload layout and does nothing when the view has no such layout.
     */
    private void setLoadingVisible(boolean visible) {
        if (view.getErrorReloadLayout() != null) {
            if (visible) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            } else {
                view.getErrorReloadLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the tabs from stored classifies queried with "id=id" and "id". A cid of -1 gets a
     * HomePickFragment with the cid as text, and any other cid gets a HomeCategoryFragment; the
     * loop index is passed as the position. An empty store yields one fallback tab titled "上新"
     * with cid -1. Either branch ends by clearing loading.
     */
    private void initTodayTabs() {
        classifyList = classifyRepositoryImpl.findTodayClassify("id=id", "id");
        if (classifyList.size() > 0) {
            fragments = new ArrayList<>();
            todayClassifies = new ArrayList<>();
            for (int i = 0; i < classifyList.size(); i++) {
                Today_Classify todayClassify = classifyList.get(i);
                if (todayClassify.getCid() == -1) {
                    todayClassifies.add(todayClassify);
                    fragments.add(HomePickFragment.newInstance(todayClassify.getTitle(), "" + todayClassify.getCid(), i));
                    LogUtil.d("IndexHomeFgPresenter--setError--todayTabName-add->" + todayClassify.getTitle());
                } else {
                    todayClassifies.add(todayClassify);
                    fragments.add(HomeCategoryFragment.newInstance(todayClassify.getTitle(), todayClassify.getCid(), i));
                    LogUtil.d("IndexHomeFgPresenter--setError--todayTabName-add->" + todayClassify.getTitle());
                }
            }

            List<String> titles = new ArrayList<>();

            for (Today_Classify todayClassify : todayClassifies) {
                titles.add(todayClassify.getTitle());
            }
            tabItems = new ArrayList<>();
            for (String title : titles) {
                TabEntity tabEntity = new TabEntity();
                tabEntity.setTitle(title);
                tabItems.add(tabEntity);
            }
            // The first call creates the adapter and attaches it to the pager; later calls only
            // swap its titles and fragments.
            if (pagerAdapter == null) {
                pagerAdapter = new BaseFragmentAdapter(view.getSupportFragment().getChildFragmentManager(), activity);
                pagerAdapter.setData(titles, fragments);
                view.getViewPager().setAdapter(pagerAdapter);
            } else {
                pagerAdapter.updateData(titles, fragments);
            }
            view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
            // Keeps at least 10 pages alive: 4 tabs give a limit of 10 and 14 tabs give 14, so
            // every tab page stays loaded.
            view.getViewPager().setOffscreenPageLimit(Math.max(tabItems.size(), 10));
            loading = false;
        } else {
            // The fallback tab keeps the pager usable before any categories have been saved.
            fragments = new ArrayList<>();
            todayClassifies = new ArrayList<>();
            Today_Classify todayClassify = new Today_Classify();
            todayClassify.setTitle("上新");
            todayClassify.setCid(-1);
            todayClassifies.add(todayClassify);
            fragments.add(HomePickFragment.newInstance(todayClassify.getTitle(), "-1", 0));
            List<String> titles = new ArrayList<>();
            for (Today_Classify todayClassify1 : todayClassifies) {
                titles.add(todayClassify1.getTitle());
            }
            if (pagerAdapter == null) {
                pagerAdapter = new BaseFragmentAdapter(view.getSupportFragment().getChildFragmentManager(), activity);
                pagerAdapter.setData(titles, fragments);
                view.getViewPager().setAdapter(pagerAdapter);
            } else {
                pagerAdapter.updateData(titles, fragments);
            }

            tabItems = new ArrayList<>();
            for (String title : titles) {
                TabEntity tabEntity = new TabEntity();
                tabEntity.setTitle(title);
                tabItems.add(tabEntity);
            }
            view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
            view.getViewPager().setOffscreenPageLimit(Math.max(tabItems.size(), 10));
            loading = false;
        }
    }

    private void hideAdFloat() {
        view.getFloatRoot().setVisibility(View.GONE);
    }

    /**
     * 获取fragment
     */
    public BaseFragment getFragment(int index) {
        // Relies on pagerAdapter having been created by initTodayTabs.
        return pagerAdapter.getFragmentAt(index);
    }


    /**
     * 加载热搜关键词
     */
    public void loadHotWords() {
        // Posts only the route "home/new-search-words". Success goes to handleSearchHot and
        // failure to handleHttpError.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("home/new-search-words"));
        okhttp3.RequestBody jsonAuth = RequestParamAssembler.buildRequestBody(params, activity);
        ApiClient.create("https://mapi.shop-api.example/").getSearchHot(jsonAuth).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleSearchHot((ResponseSearchHot) o);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleHttpError((Throwable) o);
                    }
                });
    }

    /**
     * A null or empty response changes nothing. Otherwise the shared list is replaced, and words
     * whose assign is not 1 are collected for the local store. The hint shows the last word with
     * assign 1: if two words are assigned, the later one wins. If none is assigned, the earlier
     * assignHotWord stays. countSearchHistory runs before saveHotKeywords.
     */
    private void handleSearchHot(ResponseSearchHot response) {
        if (response != null && response.getData().size() > 0) {
            hotSearchWords = response.getData();
            nonAssignHotWords = new ArrayList<>();
            for (int i = 0; i < hotSearchWords.size(); i++) {
                if (hotSearchWords.get(i).getAssign() != 1) {
                    nonAssignHotWords.add(hotSearchWords.get(i));
                }
            }
            for (Goods_Search_Hot_New hotWord : hotSearchWords) {
                if (hotWord.getAssign() == 1) {
                    assignHotWord = hotWord;
                }
            }
            if (assignHotWord != null) {
                view.getSearchDescView().setText(assignHotWord.getName());
            }
            hotWordRepository.countSearchHistory();
            hotWordRepository.saveHotKeywords(nonAssignHotWords);
        }
    }

    private void handleHttpError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * 选中项目
     */
    public void selectTab(String itemName) {
        tabSelected = true;
        int classifyIndex = 0;
        selectedCid = itemName;
        if (classifyList != null && classifyList.size() > 0) {
            if (classifyList != null && classifyList.size() > 0) {
                for (int i = 0; i < classifyList.size(); i++) {
                    if (("" + classifyList.get(i).getCid()).equals(selectedCid)) {
                        classifyIndex = i;
                    }
                }
            }
        }
        view.getViewPager().setCurrentItem(classifyIndex, true);
    }

    /**
     * 加载分类标签
     */
    public void loadTodayTabs() {
        // Stored tabs are shown first. This also guarantees pagerAdapter exists before updateData
        // is called below.
        initTodayTabs();
        if (!loading) {
            loading = true;

            // A state of 1 means an earlier fetch in this class saved categories, so the tabs are
            // rebuilt from the store without a request.
            if (TodayDataState.getState() == 1) {
                classifyList = classifyRepositoryImpl.findTodayClassify("id=id", "id");
                // When the store is empty, todayClassifies and fragments keep the single fallback
                // tab built by initTodayTabs.
                if (classifyList.size() > 0) {
                    todayClassifies = new ArrayList<>();
                    fragments = new ArrayList<>();

                    for (int i = 0; i < classifyList.size(); i++) {
                        Today_Classify todayClassify = classifyList.get(i);
                        if (todayClassify.getCid() == -1) {
                            todayClassifies.add(todayClassify);
                            fragments.add(HomePickFragment.newInstance(todayClassify.getTitle(), "" + todayClassify.getCid(), i));
                            LogUtil.d("IndexHomeFgPresenter--setTodayNewsViewPager--todayTabName-add->" + todayClassify.getTitle());
                        } else {
                            todayClassifies.add(todayClassify);
                            fragments.add(HomeCategoryFragment.newInstance(todayClassify.getTitle(), todayClassify.getCid(), i));
                            LogUtil.d("IndexHomeFgPresenter--setTodayNewsViewPager--todayTabName-add->" + todayClassify.getTitle());
                        }
                    }
                }
                setLoadingVisible(false);

                List<String> titles = new ArrayList<>();
                for (Today_Classify todayClassify : todayClassifies) {
                    titles.add(todayClassify.getTitle());
                }

                tabItems = new ArrayList<>();
                for (String title : titles) {
                    TabEntity tabEntity = new TabEntity();
                    tabEntity.setTitle(title);
                    tabItems.add(tabEntity);
                }

                // Safe to call without a null check here because initTodayTabs ran at the start of
                // this method.
                pagerAdapter.updateData(titles, fragments);
                view.getTabLayout().setViewPager(view.getViewPager(), tabItems);

                view.getViewPager().setOffscreenPageLimit(Math.max(tabItems.size(), 10));

                loading = false;
            } else {
                // Otherwise requests "home/agg-class" with type 1. The result goes to
                // handleCategoryPro and a failure to handleCategoryError, both of which clear
                // loading.
                Map<String, Object> params = new HashMap<>();
                params.put("r", RequestParamAssembler.urlEncode("home/agg-class"));
                params.put("type", RequestParamAssembler.urlEncode("1"));
                okhttp3.RequestBody jsonAuth = RequestParamAssembler.buildRequestBody(params, activity);
                ApiClient.create("https://mapi.shop-api.example/").getCategoryPro(jsonAuth).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handleCategoryPro((ResponseCategoryPro) o);
                            }
                        }, new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handleCategoryError((Throwable) o);
                            }
                        });
            }
        }
    }

    /**
     * 初始化分类布局
     */
    public void initClassifyView() {
        // The grid receives the todayClassifies list current at this call, with the pager's
        // current page as its selected position.
        classifyAdapter = new TodayClassifyAdapter(appContext, todayClassifies, view.getViewPager().getCurrentItem());
        view.getGridView().setAdapter(classifyAdapter);
        classifyAdapter.notifyDataSetChanged();
    }


    /**
     * 打开搜索
     */
    public void openSearch() {
        // Passes the assigned hot word, or the initial empty object if none has arrived yet.
        SearchLauncher.openSearch(activity, "intent_search_from_normal_start", assignHotWord);
    }

    /**
     * 加载浮层广告信息
     */
    public void loadAdPopularize() {
        // Requests "recommend/fixed". Success goes to handleAdPopularize and failure only logs in
        // handleError.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("recommend/fixed"));
        okhttp3.RequestBody jsonAuth = RequestParamAssembler.buildRequestBody(params, activity);
        ApiClient.create("https://mapi.shop-api.example/").getAdPopularize(jsonAuth).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleAdPopularize((ResponseAdPopularize) o);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                });
    }

    /**
     * Only a status-0 response is applied. It records the server time globally and turns each list
     * bean into a row with ad_type 90002. Jump fields are copied and jump_tag is set to 1 or 0.
     * show_time and server_time are carried over from the stored row with the same ad_id, so
     * counters survive the replacement. A non-zero emptyList leaves the stored rows and the float
     * as they are. A null or failed response hides the float.
     */
    private void handleAdPopularize(ResponseAdPopularize response) {
        if (response != null) {
            if (response.getStatus() == 0) {
                popularizeData = response.getData();
                popularizeInfo = popularizeData.getInfo();
                ServerTimeUtil.setServerTime(popularizeInfo.getServer_time());
                popularizeList = popularizeData.getList();
                // Read before the delete below so the old counters can be copied into the new
                // rows.
                storedAdList = adDaoImpl.findByAdType(90002, "show_time");

                if (popularizeInfo.getEmptyList() == 0) {
                    floatAdList = new ArrayList<>();
                    for (AdPopularizeListBean adPopularizeListBean : popularizeList) {
                        Ad_Popularize_Data adPopularizeData = new Ad_Popularize_Data();
                        adPopularizeData.setAd_id(adPopularizeListBean.getAd_id());
                        adPopularizeData.setTitle(adPopularizeListBean.getTitle());
                        adPopularizeData.setImg_url(adPopularizeListBean.getImg_url());
                        adPopularizeData.setContent_type(adPopularizeListBean.getContent_type());
                        adPopularizeData.setContent(adPopularizeListBean.getContent());
                        adPopularizeData.setImg_width(adPopularizeListBean.getImg_width());
                        adPopularizeData.setImg_height(adPopularizeListBean.getImg_height());
                        adPopularizeData.setOpen_type(adPopularizeListBean.getOpen_type());
                        adPopularizeData.setAd_type(90002);

                        JumpBean jumpBean = new JumpBean();
                        jumpBean = adPopularizeListBean.getJump();
                        if (jumpBean != null) {
                            adPopularizeData.setJump_tag(1);
                            adPopularizeData.setJump_title(jumpBean.getJump_title());
                            adPopularizeData.setJump_type(jumpBean.getJump_type());
                            adPopularizeData.setJump_value(jumpBean.getJump_value());
                            adPopularizeData.setJump_sub_column(jumpBean.getJump_sub_column());
                            LogUtil.d("IndexHomeFgPresenter--setAdPop-JumpBean->" + jumpBean.getJump_value());
                        } else {
                            adPopularizeData.setJump_tag(0);
                        }
                        // An ad with no stored match keeps the new object's default show_time and
                        // server_time.
                        for (Ad_Popularize_Data data : storedAdList) {
                            if (data.getAd_id() == adPopularizeListBean.getAd_id()) {
                                adPopularizeData.setShow_time(data.getShow_time());
                                adPopularizeData.setServer_time(data.getServer_time());
                            }
                        }
                        floatAdList.add(adPopularizeData);
                    }

                    // Deleting before saving drops ads that are no longer in the response.
                    adDaoImpl.deleteByAdType(90002);
                    adDaoImpl.saveAdPopularize(floatAdList);
                    // Reread so setAdFloatData works on rows in stored order with their
                    // carried-over counters.
                    storedAdList = adDaoImpl.findByAdType(90002, "show_time");
                    setAdFloatData(storedAdList);
                }
            } else {
                hideAdFloat();
            }
        } else {
            hideAdFloat();
        }
    }

    private void handleError(Throwable throwable) {
        // Only logs; the float keeps whatever state it had.
        LogUtil.d("IndexHomeFgPresenter--setRecommendFloatData_call--HTTP_ERROR-->异常");
        throwable.printStackTrace();
    }

    /**
     * 处理分类数据
     */
    private void handleCategoryPro(ResponseCategoryPro response) {
        // Builds classifies from the response, with each item's sub-class list stored as a Gson
        // JSON string. They are saved via countTodayClassify and then saveTodayClassify, and the
        // state is set to 1. Fragments and tabs are then rebuilt as in initTodayTabs. A null
        // response only clears loading.
        if (response != null) {
            LogUtil.d("IndexHomeFgPresenter--call---->" + response.getStatus());
            List<ResponseCategoryPro.DataBean> results = response.getData();
            todayClassifies = new ArrayList<>();
            fragments = new ArrayList<>();
            // This local list shadows the field. It collects the new rows that become
            // classifyList, while this.todayClassifies collects the tab order below.
            List<Today_Classify> todayClassifies = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                ResponseCategoryPro.DataBean tmpItem = results.get(i);
                Today_Classify today_classify = new Today_Classify();
                today_classify.setCid(tmpItem.getCid());
                today_classify.setIcon(tmpItem.getIcon());
                today_classify.setTitle(tmpItem.getName());
                today_classify.setApp_pic(tmpItem.getBanner());

                Gson gson = new Gson();
                List<ResponseCategoryPro.DataBean.SubClassBean> subClass = tmpItem.getSub_class();
                String subClassJson = gson.toJson(subClass);
                today_classify.setSubclass(subClassJson);
                todayClassifies.add(today_classify);
            }

            classifyList = todayClassifies;

            classifyRepositoryImpl.countTodayClassify();
            classifyRepositoryImpl.saveTodayClassify(classifyList);

            // Lets the next loadTodayTabs rebuild from the store instead of calling the server.
            TodayDataState.setState(1);
            for (int i = 0; i < classifyList.size(); i++) {
                Today_Classify todayClassify = classifyList.get(i);
                if (todayClassify.getCid() == -1) {
                    this.todayClassifies.add(todayClassify);
                    fragments.add(HomePickFragment.newInstance(todayClassify.getTitle(), "" + todayClassify.getCid(), i));
                    LogUtil.d("IndexHomeFgPresenter--setTodayNewsViewPager--todayTabName-add->" + todayClassify.getTitle());
                } else {
                    this.todayClassifies.add(todayClassify);
                    fragments.add(HomeCategoryFragment.newInstance(todayClassify.getTitle(), todayClassify.getCid(), i));
                    LogUtil.d("IndexHomeFgPresenter--setTodayNewsViewPager--todayTabName-add->" + todayClassify.getTitle());
                }
            }

            setLoadingVisible(false);
            List<String> titles = new ArrayList<>();

            for (Today_Classify todayClassify : this.todayClassifies) {
                titles.add(todayClassify.getTitle());
            }

            tabItems = new ArrayList<>();
            for (String title : titles) {
                TabEntity tabEntity = new TabEntity();
                tabEntity.setTitle(title);
                tabItems.add(tabEntity);
            }

            // pagerAdapter exists because loadTodayTabs ran initTodayTabs before sending this
            // request.
            this.pagerAdapter.updateData(titles, fragments);
            this.view.getTabLayout().setViewPager(this.view.getViewPager(), tabItems);

            this.view.getViewPager().setOffscreenPageLimit(Math.max(tabItems.size(), 10));
            // A selectTab made before the categories arrived is applied to the new tabs here.
            if (tabSelected) {// push 在分类标签到达前指定的分类
                selectTab(selectedCid);
            }

            loading = false;

        } else {
            loading = false;
        }
    }

    private void handleCategoryError(Throwable throwable) {
        // Falls back to the stored tabs, then sets state 0 so the next load requests again, and
        // clears loading. The catch repeats the same steps if any of them throws.
        try {
            initTodayTabs();
            TodayDataState.setState(0);
            loading = false;
            LogUtil.e("IndexHomeFgPresenter--call---HTTP_ERROR->" + throwable.toString());
            throwable.printStackTrace();
        } catch (Throwable e) {
            initTodayTabs();
            TodayDataState.setState(0);
            loading = false;
            LogUtil.e("IndexHomeFgPresenter--call---HTTP_ERROR->" + e.toString());
            e.printStackTrace();
        }
    }
}
