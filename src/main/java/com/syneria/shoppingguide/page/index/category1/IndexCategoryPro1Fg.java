/*
 * Shows a two-level category screen: a vertical tab strip of top-level categories paired with a
 * vertical pager that has one page per category. Once the fragment is both visible and has a view,
 * lazyLoad fills the search bar from the shared hot-word list and, if no pager adapter exists yet,
 * requests the category data. The response is handled on the main thread and becomes two lists
 * built in the same order, tab data and page data. Position i therefore means the same category in
 * the tabs and in the pager. Loading, content and error panels are switched as the request runs,
 * and tab and page selection are kept in step by listeners. The subscription is cancelled and
 * bindings are cleared in onDestroyView.
 */
package com.syneria.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.category.helper.CategoryStrings;
import com.syneria.shoppingguide.page.index.category.helper.DpConverter;
import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.syneria.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.syneria.shoppingguide.page.index.category1.adapter.CategoryListAdapter;
import com.syneria.shoppingguide.page.index.category1.adapter.CategoryTabAdapter;
import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.syneria.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.syneria.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.syneria.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.syneria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.syneria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.syneria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SearchLauncher;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-分类，主要实现商品分类
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    @Bind(R.id.u3)
    LinearLayout linearSearchKeywordBac;//搜索关键词背景
    @Bind(R.id.a7a)
    TextView tvSearch;// 搜索

    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.nj)
    LinearLayout linearCategoryBase;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;//错误重新加载
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;//网络错误，前往设置
    @Bind(R.id.b0)
    Button btnErrorReload;//再次加载

    FragmentActivity activity;

    /**
     * The hot word picked by updateSearchHint; it is passed to the search screen when the search
     * bar is tapped.
     */
    Goods_Search_Hot_New hotSearchGoods;//热搜词
    XVerticalViewPager viewPager;//设置类目类型viewpager
    VerticalTabLayout tabLayout;//设置类目分类数
    CategoryListAdapter categoryAdapter;//类目分类适配器
    /**
     * Kept so onDestroyView can unsubscribe and stop the response callbacks from touching views
     * after they are gone.
     */
    Subscription categorySubscription;//类目请求

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {


    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: the view fields are null until initView has run, and loading is
        // deferred until the user can see the page.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        updateSearchHint();//更新商品搜索栏；

        try {
            // loadCategories installs the adapter before its request completes, so after the first
            // call this branch never reloads, even if that request failed. From then on, data is
            // reloaded only through the error panel's button or onRefresh.
            if (viewPager.getAdapter() != null) {//如果数据请求了则不再进行加载

            } else {//类目初次加载，直接进行加载操作；
                loadCategories();
            }
        } catch (Exception e) {
            // Any exception from the search hint update or the load is logged and swallowed,
            // leaving the screen in whatever panel state it had reached.
            LogUtil.e("IndexFragments-error-->" + e.toString());
        }

    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Records a page view under this fragment's page name with an empty second argument.
        TrackUtil.trackPage(getPageName(), "");
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        if (isPaused) {
        }
    }

    @Override
    protected void initListeners() {

        // Tapping the search background opens search with the currently chosen hot word, which
        // lazyLoad has refreshed by the time the view is visible.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLauncher.openSearch(activity, "intent_search_from_normal_start", hotSearchGoods);//跳转到搜索页面
            }
        });

        bindTabListeners();
        // Only the network-settings text uses the fragment itself as listener; the retry button
        // gets its own listener in showErrorState.
        tvNetErrorGoNetSetting.setOnClickListener(this);

    }


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bo, container, false);
        ButterKnife.bind(this, rootView);
        // The tab strip and pager are not ButterKnife fields, so they are looked up directly after
        // binding.
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.a09);

        viewPager = (XVerticalViewPager) rootView.findViewById(R.id.a9m);
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // activity must be set before lazyLoad, because loadCategories uses it for the fragment
        // manager, resources and the request body.
        activity = getActivity();
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Only the network-settings text is handled; the switch has no other case.
            case R.id.a4g:
                SettingsLauncher.openSettings(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is null until the first load, hence the check.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        // Nulls the bound view fields; showErrorState and updateSearchHint check for null
        // afterwards.
        ButterKnife.unbind(this);
    }

    //加载类目数据用
    private void loadCategories() {

        linearLoading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content area's layout space while the loading panel
        // shows.
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> items = new ArrayList<>();
        // Each call creates a new adapter over an empty list and replaces the old one. Pages
        // appear only after setCategoryList passes the parsed data to setData.
        categoryAdapter = new CategoryListAdapter(activity.getSupportFragmentManager(), items);
        viewPager.setAdapter(categoryAdapter);

        // Leaves an 80dp gap between vertical pages and fills it with a color drawable.
        viewPager.setPageMargin(DensityUtil.dp2px(80));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.f0)));

        // Hides a previous error panel so a retry starts from the loading state only.
        linearErrorReload.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        // Both values are URL-encoded before buildRequestBody turns the map into the request body.
        params.put("r", RequestParamAssembler.urlEncode("home/agg-class"));
        params.put("type", RequestParamAssembler.urlEncode("0"));

        // Work is subscribed on the IO scheduler and observed on the main thread, so both
        // callbacks can change views directly.
        categorySubscription = ApiClient.create("http://api.shopping-guide.example/")
                .getCategoryPro(RequestParamAssembler.buildRequestBody(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                           @Override
                           public void call(ResponseCategoryPro categoryVo) {
                               LogUtil.d("IndexCategoryProFragment--call---->" + categoryVo.getStatus());

                               if (categoryVo != null) {
                                   List<ResponseCategoryPro.DataBean> dataBeans = categoryVo.getData();
                                   List<CategoryLevel1> tableCategories = new ArrayList<>();//第一级导航数据

                                   List<CategoryLevel2Base> categories = new ArrayList<>();//第二级数据获取

                                   // One pass per top-level entry builds one tab and one page at
                                   // the same index. Pages holding the entry's title, banner and
                                   // subcategories as a flat item list are what setCategoryList
                                   // receives.
                                   for (int i = 0; i < dataBeans.size(); i++) {//封装第一级导航数据；
                                       ResponseCategoryPro.DataBean dataBean = dataBeans.get(i);

                                       //1、封装第一级导航数据；
                                       CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                       // The tab keeps the entry's cid and name;
                                       // CategoryTabAdapter shows these in order.
                                       categoryLevel1.setC_id(dataBean.getCid());
                                       categoryLevel1.setTitle(dataBean.getName());
                                       tableCategories.add(categoryLevel1);

                                       //2、封装第二级数据源；
                                       int index = i;
                                       String title = dataBean.getName();

                                       CategoryLevel2Base categoryPage = new CategoryLevel2Base();
                                       List<CategoryLevel2> items = new ArrayList<>();

                                       if (!CategoryStrings.isEmpty(title)) {
                                           // The page's id and name are set only when the title is
                                           // non-empty; otherwise they keep the bean's defaults.
                                           categoryPage.setC_id(dataBean.getCid());
                                           categoryPage.setC_name(title);

                                           //二级导航页面1，title显示
                                           CategoryLevel2 titleItem = new CategoryLevel2();
                                           titleItem.setParentPosition(index);
                                           titleItem.setC_id(dataBean.getCid());
                                           // Item type 4 marks the title row, type 2 the banner
                                           // and type 1 a subcategory. For a name "A", an empty
                                           // banner and three subcategories, the page holds four
                                           // items with types 4, 1, 1 and 1, in that order.
                                           titleItem.setItem_type(4);
                                           titleItem.setTitle(dataBean.getName());
                                           titleItem.setJump_type(dataBean.getJump_type());
                                           titleItem.setJump_value(dataBean.getJump_value());
                                           items.add(titleItem);
                                       }

                                       String banner = dataBean.getBanner();
                                       //二级导航页面1，banner
                                       if (!CategoryStrings.isEmpty(banner)) {
                                           CategoryLevel2 bannerItem = new CategoryLevel2();
                                           bannerItem.setParentPosition(index);
                                           bannerItem.setC_id(dataBean.getCid());
                                           bannerItem.setItem_type(2);
                                           bannerItem.setTitle(dataBean.getName());
                                           bannerItem.setPic(banner);
                                           bannerItem.setJump_type(dataBean.getJump_type());
                                           bannerItem.setJump_value(dataBean.getJump_value());
                                           items.add(bannerItem);
                                       }

                                       //二级导航页面1，子类别才展示
                                       List<ResponseCategoryPro.DataBean.SubClassBean> sub_class = dataBean.getSub_class();

                                       List<CategoryLevel2> sub_class_cas = new ArrayList<>();
                                       // Subcategory items take name, icon and jump fields from
                                       // the child, but the cid stays the parent's.
                                       for (ResponseCategoryPro.DataBean.SubClassBean sub_child : sub_class) {
                                           CategoryLevel2 subItem = new CategoryLevel2();
                                           subItem.setParentPosition(index);
                                           subItem.setC_id(dataBean.getCid());
                                           subItem.setItem_type(1);
                                           subItem.setTitle(sub_child.getName());
                                           subItem.setPic(sub_child.getIcon());
                                           subItem.setJump_type(sub_child.getJump_type());
                                           subItem.setJump_value(sub_child.getJump_value());
                                           sub_class_cas.add(subItem);
                                       }

                                       items.addAll(sub_class_cas);

                                       categoryPage.setCategoryLevel2(items);
                                       categories.add(categoryPage);
                                   }

                                   // The loading panel is hidden and content shown before data is
                                   // set, so the lists fill a visible area.
                                   linearLoading.setVisibility(View.GONE);
                                   linearCategoryBase.setVisibility(View.VISIBLE);

                                   // Tabs and pages come from the same loop, so their counts and
                                   // order match, as bindTabListeners requires.
                                   setTabs(tableCategories);//添加一级类目
                                   setCategoryList(categories);//添加二级类目
                               } else {
                                   showErrorState();//出现错误状态
                               }
                           }
                       }
                        , new

                                Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Any request or parse failure shows the error panel; the
                                        // loading panel is hidden there.
                                        showErrorState();
                                        LogUtil.d("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                                        LogUtil.e("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                                        throwable.printStackTrace();
                                    }
                                }

                );
    }

    /**
     * 展示错误重新加载
     */
    private void showErrorState() {
        // After onDestroyView the bound fields are null, so this skips view updates that arrive
        // too late.
        if (linearErrorReload != null) {//需进行非空判断
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            //点击再次加载；
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }

    }

    /**
     * 设置类目的个数
     */
    public void setTabs(List<CategoryLevel1> tabs) {
        // Each tab is 45dp high, and each call replaces the tab adapter with one over the given
        // list.
        tabLayout.setTabHeight(DpConverter.dp2px(45.0F));
        tabLayout.setTabAdapter(new CategoryTabAdapter(activity, tabs));
    }

    /**
     * 设置列表
     */
    public void setCategoryList(List<CategoryLevel2Base> cas) {
        // Does nothing until loadCategories has created the adapter.
        if (categoryAdapter != null) {
            categoryAdapter.setData(cas);
        }
    }

    /**
     * 绑定左边与右边的列表关联的listener
     */
    private void bindTabListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItem tab, int position) {
                // Selecting tab i shows page i; this works because tabs and pages share their
                // order.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItem tab, int position) {
            }
        });
        viewPager.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager to page i highlights tab i, so both sides stay in step
                // whichever one the user moves.
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads everything through the same path as the first load.
        loadCategories();
    }

    /**
     * 首页-分类-搜索框热搜词
     */
    private void updateSearchHint() {
        // Skips the update once the view is unbound, because tvSearch is then null.
        if (tvSearch != null) {
            //1、获取热搜词
            List<Goods_Search_Hot_New> hotSearchWords = IndexHomePresenter.hotSearchWords;//获取热搜关键词列表

            LogUtil.d("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchWords.size());
            //2、防止空指针异常发生
            hotSearchGoods = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New word : hotSearchWords) {
                // Every match overwrites the previous one, so the last word with assign 1 wins.
                // For assign values 0, 1, 1 the third word is chosen.
                if (word.getAssign() == 1) {//如果是赋值需进行搜索热词
                    hotSearchGoods = word;
                }
            }
            //3、更新UI，进行UI刷新
            String name = hotSearchGoods.getName();
            // An empty or null name clears the search text.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("");
            }
        }
    }

}
