/*
 * Category tab fragment. When it is both visible and prepared, it shows the assigned hot search
 * word and, the first time, requests the category tree and fills a vertical tab strip and a
 * vertical pager from the same list. Tabs and pages stay in step through two listeners, one for
 * each direction. Loading, content and error layouts are switched around each request, and
 * initPage wires the search, settings and reload views. Loading depends on the pager having no
 * adapter, so a failed request is retried on the next lazyLoad.
 */
package com.syneria.shoppingguide.page.index.category2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.syneria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.syneria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.syneria.shoppingguide.page.index.category2.adapter.CategoryLevel2FgAdapter;
import com.syneria.shoppingguide.page.index.category2.adapter.CategoryTabAdapter;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel1;
import com.syneria.shoppingguide.page.index.category2.bean.ResponseCategoryProNew;
import com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil;
import com.syneria.shoppingguide.page.index.category2.widget.vertical.DummyViewPager;
import com.syneria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.SearchLauncher;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.track.TrackUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-分类：搜索栏，左侧一级分类竖向 tab，右侧每个一级分类一页二级分类
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener {

    private TextView tvSearch;
    private LinearLayout linearLoading, linearCategoryBase, linearErrorReload;
    private VerticalTabLayout tabLayout;
    private DummyViewPager viewPager;
    /**
     * Set by updateSearchHint and passed to the search screen on click; null until
     * updateSearchHint first runs.
     */
    private Goods_Search_Hot_New hotSearchGoods;//热搜词

    /**
     * Factory that stores the given tag in the arguments bundle under the key "tag".
     */
    public static IndexCategoryPro2Fg newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 分类页按键：返回键交给 IndexActivity（回到首页），其余按键在此消费
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK and true for every other key code; the event itself
        // is not used.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.category_pro2, container, false);
        // Views are looked up once here and reused by the other methods.
        tvSearch = (TextView) rootView.findViewById(R.id.a7a);
        linearLoading = (LinearLayout) rootView.findViewById(R.id.q9);
        linearCategoryBase = (LinearLayout) rootView.findViewById(R.id.nj);
        linearErrorReload = (LinearLayout) rootView.findViewById(R.id.qe);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.a09);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.category_pager);
    }

    @Override
    protected void initPage() {
        rootView.findViewById(R.id.u3).setOnClickListener(this);
        rootView.findViewById(R.id.a4g).setOnClickListener(this);
        rootView.findViewById(R.id.b0).setOnClickListener(this);
        // false keeps the normal drawing order; VerticalPageTransformer supplies how pages move.
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        // 45 dp converted to pixels for the current density.
        tabLayout.setTabHeight(DensityUtil.dpToPx(45));
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItem tab, int position) {
                // Tab-to-page direction of the two-way sync; the pager listener below does the
                // reverse.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItem tab, int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
        // Called at the end of initPage so that a page already visible loads as soon as its views
        // exist; lazyLoad returns early unless both flags are set.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags come from the base fragment; a load while hidden or before setup is skipped.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // The hint is refreshed on every pass, but categories load only while the pager has no
        // adapter; after a failed request it still has none, so the next pass tries again.
        updateSearchHint();
        if (viewPager.getAdapter() == null) {//类目初次加载
            loadCategories();
        }
    }

    @Override
    protected void onVisible() {
        TrackUtil.trackPage(getPageName(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.u3:
                // The view with id u3 opens search, preset with the chosen hot word.
                SearchLauncher.openSearch(getActivity(), "intent_search_from_normal_start", hotSearchGoods);
                break;
            case R.id.a4g:
                SettingsLauncher.openSettings(getActivity());
                break;
            case R.id.b0:
                // Reload from the view b0; it requests the categories again even if they are
                // already shown.
                loadCategories();
                break;
        }
    }

    /**
     * 搜索框显示指定的热搜词
     */
    private void updateSearchHint() {
        // Starts from a fresh object, so a list with no assigned word still gives something to
        // show.
        hotSearchGoods = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New word : IndexHomePresenter.hotSearchWords) {
            // The last word with assign 1 wins: for assign values 0, 1, 1 the third word is
            // chosen.
            if (word.getAssign() == 1) {
                hotSearchGoods = word;
            }
        }
        tvSearch.setText(hotSearchGoods.getName());
    }

    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content's space reserved while loading.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        linearErrorReload.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("home/agg-class-new"));
        ApiClient.create("http://mapi.example/")
                .getCategoryProNew(RequestParamAssembler.buildRequestBody(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryProNew>() {
                    @Override
                    public void call(ResponseCategoryProNew response) {
                        // A non-zero status or missing data counts as failure, just as a network
                        // error does.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            showCategories(response.getData());
                        } else {
                            showErrorState();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexCategoryPro2Fg_call---HTTP_ERROR->" + throwable.toString());
                        showErrorState();
                    }
                });
    }

    private void showCategories(List<CategoryLevel1> categories) {
        linearLoading.setVisibility(View.GONE);
        linearCategoryBase.setVisibility(View.VISIBLE);
        // Tabs and pages are built from the same list, so tab i always matches page i.
        tabLayout.setTabAdapter(new CategoryTabAdapter(getActivity(), categories));
        viewPager.setAdapter(new CategoryLevel2FgAdapter(getChildFragmentManager(), categories, viewPager));
    }

    /**
     * 加载失败：显示重新加载
     */
    private void showErrorState() {
        linearLoading.setVisibility(View.GONE);
        // Content is still INVISIBLE from loadCategories, so only the reload layout shows.
        linearErrorReload.setVisibility(View.VISIBLE);
    }
}
