/*
 * Builds the second-level page for one top-level category: a three-column grid parsed from the
 * JSON in its arguments, with taps sent to the global intent router. A touch listener watches each
 * gesture. A drag of more than 50dp that starts at the bottom edge going up, or at the top edge
 * going down, makes the shared pager move to the next or previous category. onVisible records a
 * page view under the category name.
 */
package com.syneria.shoppingguide.page.index.category2;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.page.index.category.base.OnCategoryItemClickListener;
import com.syneria.shoppingguide.page.index.category.decoration.CategoryIndexDecoration;
import com.syneria.shoppingguide.page.index.category2.adapter.CategoryLevel2Adapter;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel2;
import com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil;
import com.syneria.shoppingguide.page.index.category2.widget.vertical.DummyViewPager;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.track.TrackUtil;

import java.util.List;

/**
 * 分类二级页面：一个一级分类的标题、banner、图标（3 列）与空行；点击按跳转类型打开，
 * 在列表底部继续上拉（顶部继续下拉）时翻到下（上）一个分类
 */
public class CategoryLevel2Fragment extends BaseFragment {

    /**
     * Set only by newInstance and not stored in the arguments. A fragment recreated by the system
     * therefore has it null, and the null check then skips page flipping.
     */
    private DummyViewPager viewPager;

    /**
     * position is this page's index in the pager and is used to work out the neighbour to flip to.
     */
    public static BaseFragment newInstance(String name, int position, String itemsJson, DummyViewPager viewPager) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("position", position);
        args.putString("items", itemsJson);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        fragment.viewPager = viewPager;
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new RecyclerView(getContext());
    }

    @Override
    protected void initView() {
        final List<CategoryLevel2> items = new Gson().fromJson(getArguments().getString("items"),
                new TypeToken<List<CategoryLevel2>>() {
                }.getType());
        final CategoryLevel2Adapter adapter = new CategoryLevel2Adapter();
        adapter.setData(items);
        adapter.setOnItemClickListener(new OnCategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoryLevel2 item = items.get(position);
                IntentDataBean intentDataBean = new IntentDataBean();
                intentDataBean.setTitle(item.getName());
                intentDataBean.setType(item.getJump_type());
                intentDataBean.setUrl(item.getJump_value());
                GlobalIntentRouter.route(intentDataBean, getActivity());
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only view type 3 is a one-span cell, three per row; every other type spans all
                // three columns.
                return adapter.getItemViewType(position) == 3 ? 1 : 3;
            }
        });
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CategoryIndexDecoration(1));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            // State captured at ACTION_DOWN: the start Y and whether the list was already at its
            // top or bottom edge.
            private float downY;
            private boolean atTop, atBottom;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = e.getY();
                    // Edges are judged when the finger goes down, so a drag that merely scrolls
                    // the list to its end does not flip the page.
                    atTop = !rv.canScrollVertically(-1);
                    atBottom = !rv.canScrollVertically(1);
                } else if (e.getAction() == MotionEvent.ACTION_UP && viewPager != null) {
                    float dy = e.getY() - downY;
                    int position = getArguments().getInt("position");
                    // dy is negative for an upward drag. With downY 800 and the finger lifted at
                    // 600, dy is -200, which flips forward when 200 exceeds 50dp in pixels.
                    if (atBottom && dy < -DensityUtil.dpToPx(50)) {
                        // ViewPager clamps an out-of-range item, so flipping past the first or
                        // last page leaves it in place.
                        viewPager.setCurrentItem(position + 1);
                    } else if (atTop && dy > DensityUtil.dpToPx(50)) {
                        viewPager.setCurrentItem(position - 1);
                    }
                }
                // Always returns false, so the list keeps receiving and scrolling with every event
                // and the listener only observes.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        // Records the page view under the category name passed to newInstance.
        TrackUtil.trackPage(getArguments().getString("name"), "");
    }
}
