/*
 * Shows a two-pane category browser. On the left is a list of top-level categories. On the right,
 * inside a pull-to-refresh layout, is a three-column grid of header, banner and subcategory cells.
 * loadCategoryData sends its request on an IO thread and flattens each response category into one
 * left entry plus a run of right entries tagged with that category's index, then fills both
 * adapters on the main thread. Tapping a left entry centres it and smooth-scrolls the grid to that
 * category, and level2TargetPosition keeps scroll callbacks from changing the selection during
 * that scroll. Once the user drags or the grid goes idle, grid scrolling drives the left selection
 * again, and tapping a grid cell hands its jump data to GlobalIntentRouter.
 */
package com.syneria.shoppingguide.page.index.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.category.util.CategoryScreenSize;
import com.syneria.shoppingguide.page.index.category.helper.CategoryStrings;
import com.syneria.shoppingguide.page.index.category.adapter.CategoryLevel1Adapter;
import com.syneria.shoppingguide.page.index.category.adapter.CategoryLevel2Adapter;
import com.syneria.shoppingguide.page.index.category.base.OnCategoryItemClickListener;
import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.syneria.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.syneria.shoppingguide.page.index.category.decoration.CategoryIndexDecoration;
import com.syneria.shoppingguide.page.index.category.manager.TopSnappedLayoutManager;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Function 分类超级分类
 *
 */

public class IndexCategoryProFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    // 目标一级分类
    private int currentLevel1Position;
    // 二级分类无效目标位置
    private final int invalidPosition = -1024;
    // 分类滚动至悬浮标题时的阀值
    private float scrollThreshold = -1;
    //  是否是主动滚动至二级分类
    private int level2TargetPosition = invalidPosition;

    /**
     * These are null until initLevel1View and initLevel2View create them, and the scroll and click
     * callbacks rely on them being set.
     */
    public CategoryLevel1Adapter level1Adapter;
    public LinearLayoutManager level1LayoutManager;
    public CategoryLevel2Adapter level2Adapter;
    public TopSnappedLayoutManager level2LayoutManager;

    /**
     * The generated binder fills these fields and ButterKnife.unbind in onDestroyView clears them,
     * which is why the load callbacks null-check mSwipeToLoadLayout before using it.
     */
    @Bind(R.id.du)
    RecyclerView mErvLevel1;
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.a03)
    RecyclerView mErvLevel2;

    @Override
    public void onPushIntent(Intent intent) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isPrepared is set before lazyLoad runs, so the condition in lazyLoad is false at this
        // call.
        rootView = inflater.inflate(R.layout.bn, container, false);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    protected void initPage() {
        // With this fragment as listener, a pull-down gesture calls onRefresh, which reloads the
        // data.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        initPlaceholder();
        initViews();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 界面统计
        ClickRecorder.recordPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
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
        ButterKnife.unbind(this);
    }

    private void initPlaceholder() {
    }


    private void initViews() {
        // Both lists get their adapters and layout managers before the request starts, so the
        // response callback can fill them whenever it arrives.
        initLevel1View();
        initLevel2View();
        loadCategoryData();
    }

    private void initLevel1View() {
        //level1
        level1Adapter = new CategoryLevel1Adapter();
        level1Adapter.setOnItemClickListener(new OnCategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onLevel1Clicked(position);
            }
        });


        // 分类左侧列表。
        level1LayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mErvLevel1.setLayoutManager(level1LayoutManager);
        mErvLevel1.setAdapter(level1Adapter);
        mErvLevel1.addItemDecoration(new CategoryIndexDecoration(0));
        ViewGroup.LayoutParams layoutParams = mErvLevel1.getLayoutParams();
        // The left list takes a quarter of the screen width, for example 270 px on a 1080 px
        // screen; the right side takes the remaining 810.
        layoutParams.width = (int) (CategoryScreenSize.screenWidth * 0.25);

    }

    private void initLevel2View() {
        //level2
        level2Adapter = new CategoryLevel2Adapter();
        level2Adapter.setOnItemClickListener(new OnCategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onLevel2Clicked(position);
            }
        });

        // 分类右侧列表。
        level2LayoutManager = new TopSnappedLayoutManager(getActivity().getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false);
        level2LayoutManager.setSmoothScrollbarEnabled(true);
        // The grid has three columns. View types 0 and 2 span all three, so each sits on its own
        // row, while every other type takes one column, so three fit side by side.
        level2LayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = level2Adapter.getItemViewType(position);
                int spanSize = 1;
                switch (itemType) {
                    case 0:
                    case 2:
                        spanSize = 3;
                        break;
                    default:
                        break;
                }
                return spanSize;
            }
        });
        mErvLevel2.setLayoutManager(level2LayoutManager);
        // 设置条目缓存数量
        mErvLevel2.setItemViewCacheSize(10);
        // 条目间距使用Decoration实现
        mErvLevel2.addItemDecoration(new CategoryIndexDecoration(1));
        mErvLevel2.setAdapter(level2Adapter);
        mErvLevel2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging or idle ends any click-driven scroll, and resetting
                // level2TargetPosition lets onScrolled sync the left list again. SETTLING does not
                // reset it, so a smooth scroll started by a left click passes other categories
                // without re-selecting them.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    level2TargetPosition = invalidPosition;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While a click-driven scroll is in progress, the left selection stays on the
                // clicked entry.
                if (level2TargetPosition == invalidPosition) {
                    updateLevel1Selection();
                }

            }
        });

        RecyclerView.RecycledViewPool recycledViewPool = mErvLevel2.getRecycledViewPool();
        // View type 1 gets a recycled-view pool of 20 instead of RecyclerView's default of 5.
        recycledViewPool.setMaxRecycledViews(1, 20);

        ViewGroup.LayoutParams layoutParams = mSwipeToLoadLayout.getLayoutParams();
        layoutParams.width = (int) (CategoryScreenSize.screenWidth * 0.75);

    }

    /**
     * 加载分类数据
     */
    private void loadCategoryData() {
        // Each parameter value is URL-encoded before RequestParamAssembler builds the request body
        // from the map.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamAssembler.urlEncode("home/agg-class"));
        map.put("type", RequestParamAssembler.urlEncode("0"));

        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can update views and adapters directly.
        ApiClient.create("http://mapi.example/").getCategoryPro(RequestParamAssembler.buildRequestBody(
                map, getActivity())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        // 停止刷新动画
                        if (mSwipeToLoadLayout != null) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());
                        if (response != null) {
                            List<ResponseCategoryPro.DataBean> data = response.getData();

                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                            // The left entry for category i and all of its right entries carry
                            // index i as parentPosition, which findTopVisibleCategoryPosition maps
                            // back to a left index. For example, two categories with names,
                            // banners and 3 and 2 subclasses give 2 left entries and 5 + 4 = 9
                            // right entries.
                            for (int i = 0; i < data.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = data.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                categoryLevel1List.add(categoryLevel1);

                                //  创建一组item。用于数据分组
                                String logoPic = dataBean.getName();


                                // The type 0 header is added only when the name is non-empty. It
                                // has jump type 0, and findTopVisibleCategoryPosition locates
                                // categories only through these headers.
                                if (!CategoryStrings.isEmpty(logoPic)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(0);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(logoPic);
                                    categoryLevel2.setJump_type(0);
                                    categoryLevel2.setJump_value("");

                                    categoryLevel2List.add(categoryLevel2);
                                }

                                //bannar
                                String bannerPic = dataBean.getBanner();
                                // The banner cell is type 2, spans a full row, and carries the
                                // category's own jump type and value.
                                if (!CategoryStrings.isEmpty(bannerPic)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(bannerPic);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }

                                // 子分类
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeans = dataBean.getSub_class();
                                // Subclass cells use the parent's cid, not an id of their own, so
                                // every cell in a group shares the category's cid.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassBeans) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subClassBean.getName());
                                    categoryLevel2.setPic(subClassBean.getIcon());
                                    categoryLevel2.setJump_type(subClassBean.getJump_type());
                                    categoryLevel2.setJump_value(subClassBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                            }
                            // Both adapters are replaced from the same pass, so the parentPosition
                            // values in the grid match the indexes of the new left list.
                            invalidateLevel1View(categoryLevel1List);
                            invalidateLevel2View(categoryLevel2List);


                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 停止刷新动画
                        if (mSwipeToLoadLayout != null) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        // On failure the error is only logged, and both lists keep whatever they
                        // showed before.
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 刷新一级菜单
     *
     * @param categoryLevel1List
     */
    private void invalidateLevel1View(List<CategoryLevel1> categoryLevel1List) {
        LogUtil.debug("IndexCategoryProFragment_invalidateLevel1View---->" + categoryLevel1List.size());
        // The list is replaced outright and redrawn in full, with no per-item change notices.
        level1Adapter.setData(categoryLevel1List);
        level1Adapter.notifyDataSetChanged();
    }

    /**
     * 更新左侧分类的选择项
     */
    private void updateLevel1Selection() {
        try {
            int categoryIndex = findTopVisibleCategoryPosition();
            if (categoryIndex == -1) {
                // A result of -1 means no usable header is visible, and the current selection is
                // kept.
                return;
            }

            // When the grid cannot scroll further down, the entry that
            // level1Adapter.getLastPosition reports is chosen. This way the final category is
            // still selected even if its header never rises above the threshold.
            if (!mErvLevel2.canScrollVertically(1)) {
                categoryIndex = level1Adapter.getLastPosition();
            }

            // 移动分类到合适位置
            if (level1LayoutManager.findFirstVisibleItemPosition() > categoryIndex) {
                mErvLevel1.smoothScrollToPosition(categoryIndex);
            } else if (level1LayoutManager.findLastVisibleItemPosition() < categoryIndex) {
                mErvLevel1.smoothScrollToPosition(categoryIndex);
            }

            // The entry is centred and marked only when the choice changes, so repeated scroll
            // events within one category do no work.
            if (currentLevel1Position != categoryIndex) {
                scrollLevel1To(categoryIndex);
                currentLevel1Position = categoryIndex;
            }
        } catch (Throwable throwable) {
            // Any exception is printed and swallowed, and the selection stays as it was.
            throwable.printStackTrace();
        }
    }

    /**
     * 获得主页分类列表顶部的分类
     */
    private int findTopVisibleCategoryPosition() {
        int firstPosition = level2LayoutManager.findFirstVisibleItemPosition();
        int lastPosition = level2LayoutManager.findLastVisibleItemPosition();
        // The threshold is taken once, on the first call, as half the grid height (for example 800
        // for a 1600 px grid), and it is not recomputed later.
        if (scrollThreshold == -1) {
            scrollThreshold = mErvLevel2.getHeight() * 0.5F;
        }

        // Visible rows are scanned from top to bottom, and only the first type 0 header found
        // decides the result.
        for (int i = firstPosition; i <= lastPosition; i++) {
            Object object = level2Adapter.getItem(i);
            if (object instanceof CategoryLevel2) {
                CategoryLevel2 level2Item = (CategoryLevel2) object;
                if (level2Item.getItem_type() == 0) {
                    // 默认得到分类ITEM的位置
                    int categoryIndex = level2Item.getParentPosition();
                    // 若当前分类条目位于RecyclerView中心以下，则得到其上一个分类的位置
                    View currentView = mErvLevel2.getChildAt(i - firstPosition);
                    // getChildAt counts only laid-out children, so the adapter position is shifted
                    // by firstPosition to reach the matching view.
                    int currentTop = currentView.getTop();
                    // A header below the threshold means the previous category still fills the
                    // upper half. With a threshold of 800, the header of category 3 at top 900
                    // gives 2. For category 0 this gives -1, which the caller treats as no result.
                    if (currentTop > scrollThreshold) {
                        categoryIndex = level2Item.getParentPosition() - 1;
                    }

                    return categoryIndex;
                }
            }
        }
        // Returns -1 when no header is among the visible rows.
        return -1;
    }

    /**
     * 刷新二级菜单
     */
    private void invalidateLevel2View(List<CategoryLevel2> categoryLevel2List) {
        LogUtil.debug("IndexCategoryProFragment_invalidateLevel2View---->" + categoryLevel2List.size());
        level2Adapter.setData(categoryLevel2List);
        level2Adapter.notifyDataSetChanged();

    }

    /**
     * 分类左侧菜单滚动到指定位置
     *
     * @param position 位置
     */
    private void scrollLevel1To(int position) {
        try {
            // For a position outside the laid-out children, getChildAt returns null and no scroll
            // happens.
            View view = mErvLevel1.getChildAt(position - level1LayoutManager.findFirstVisibleItemPosition());

            if (view != null) {
                // Scrolls by the item's top minus half the list height, which brings the item's
                // top to the middle. For example, top 900 in a 1200 px list scrolls 300 px.
                int delta = view.getTop() - mErvLevel1.getHeight() / 2;
                mErvLevel1.smoothScrollBy(0, delta);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Running this in finally marks the entry as selected even when it was not on screen
            // or the scroll threw.
            level1Adapter.setSelectedPosition(position);

        }
    }

    /**
     * 一级菜单被点击
     *
     * @param position
     */
    private void onLevel1Clicked(int position) {
        // Storing the position first stops updateLevel1Selection from re-centring this same entry
        // afterwards.
        currentLevel1Position = position;
        scrollLevel1To(position);
        selectLevel2ForLevel1(position);
    }


    /**
     * 二级菜单被点击
     *
     * @param position
     */
    private void onLevel2Clicked(int position) {
        Object object = level2Adapter.getItem(position);

        // Items that are not CategoryLevel2 are ignored, so a tap on them does nothing.
        if (object instanceof CategoryLevel2) {
            CategoryLevel2 level2Item = (CategoryLevel2) object;
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(level2Item.getTitle());
            intentDataBean.setType(level2Item.getJump_type());
            intentDataBean.setUrl(level2Item.getJump_value());
            Context context = getActivity();
            // The activity is passed as the context, so the route depends on the fragment still
            // being attached.
            GlobalIntentRouter.route(intentDataBean, context);
        }
    }


    /**
     * 选择指定位置的分类
     *
     * @param position 位置
     */
    private void selectLevel2ForLevel1(int position) {
        Object object = level1Adapter.getItem(position);

        if (object instanceof CategoryLevel1) {
            CategoryLevel1 level1Item = (CategoryLevel1) object;
            // level2TargetPosition is set before the scroll starts, so onScrolled skips syncing
            // until a drag or idle state resets it. A negative result skips the scroll but still
            // keeps syncing off until that reset.
            level2TargetPosition = level2Adapter.findPositionByCid(level1Item.getC_id());
            if (level2TargetPosition > -1) {
                mErvLevel2.smoothScrollToPosition(level2TargetPosition);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full load, and both of its callbacks stop the refresh
        // animation.
        loadCategoryData();
    }

    @Override
    public void setupPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
