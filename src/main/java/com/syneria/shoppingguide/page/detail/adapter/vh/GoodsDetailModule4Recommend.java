/*
 * Shows a horizontal strip of recommended goods inside one row of the detail list. The constructor
 * binds the views and sets up the horizontal layout and spacing once. bindItem passes a
 * RecommendSection to bindRecommends, which shows or hides the whole block. On the first data it
 * creates the adapter, and after that it pushes new data into the existing one. Tapping an item
 * opens that item's detail page through GoodsDetailLauncher.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.section.RecommendSection;
import com.syneria.shoppingguide.page.detail.adapter.RecGoodsDetailRecommendAdapter;
import com.syneria.shoppingguide.page.detail.bean.DetailRecommendBean;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * Function: 推荐商品
 **/
public class GoodsDetailModule4Recommend extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    @Bind(R.id.oq)
    LinearLayout linear_goods_detail_recommend_base;
    @Bind(R.id.wo)
    BetterRecyclerView recommendRecycler;
    private LinearLayoutManager layoutManager;
    private SpaceItemDecoration itemDecoration;
    private RecGoodsDetailRecommendAdapter recommendAdapter;

    public GoodsDetailModule4Recommend(View rootView, Activity activity) {
        super(rootView);
        // Binding has to come first: recommendRecycler is still null until ButterKnife fills it,
        // and the lines below use it.
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        // The application context is used for the spacing decoration, while the activity itself
        // goes to the adapter and to the detail launcher.
        context = activity.getApplicationContext();
        // LayoutManager
        layoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation makes this nested list scroll sideways inside the detail list.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recommendRecycler.setLayoutManager(layoutManager);
        itemDecoration = new SpaceItemDecoration(context, 10010, 5);
        recommendRecycler.removeItemDecoration(itemDecoration);
        recommendRecycler.addItemDecoration(itemDecoration);
    }


    /**
     * 推荐商品
     */
    private void bindRecommends(RecommendSection recommendSection) {
        // A null list and an empty list are handled alike: both hide the base layout with GONE and
        // leave any existing adapter as it was.
        List<DetailRecommendBean> recommendBeans = recommendSection.getRecommendList();
        if (recommendBeans != null) {
            if (recommendBeans.size() > 0) {
                linear_goods_detail_recommend_base.setVisibility(View.VISIBLE);
                // The adapter is built only on the first non-empty bind. Later binds of a recycled
                // holder reuse it through updateData, so the click listener and the touch listener
                // are attached only once.
                if (recommendAdapter != null) {
                    recommendAdapter.updateData(recommendBeans);
                } else {
                    recommendAdapter = new RecGoodsDetailRecommendAdapter(activity, recommendBeans);
                    recommendAdapter.setOnItemClickListener(new RecGoodsDetailRecommendAdapter.RecommendItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            IntentGoodsDetailBean mIntentGoodsDetail = new IntentGoodsDetailBean();
                            // The item is looked up in the adapter when the tap happens, so it
                            // comes from whatever list the adapter holds at that moment.
                            mIntentGoodsDetail.setId(recommendAdapter.getItem(pos).getId());
                            mIntentGoodsDetail.setFromType(20011);
                            mIntentGoodsDetail.setGoodsName(recommendAdapter.getItem(pos).getTitle());
                            GoodsDetailLauncher.openGoodsDetail(activity, mIntentGoodsDetail);
                        }
                    });
                    recommendRecycler.setAdapter(recommendAdapter);
                    addScrollListener();
                }
            } else {
                linear_goods_detail_recommend_base.setVisibility(View.GONE);
            }
        } else {
            linear_goods_detail_recommend_base.setVisibility(View.GONE);
        }
    }

    public void addScrollListener() {
        // The listener returns false from onInterceptTouchEvent and leaves its other callbacks
        // empty, so touches reach the items as usual.
        recommendRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    public void bindItem(RecommendSection recommendSection, boolean flag) {
        // flag is only written to the log; what is shown depends on the section alone.
        LogUtil.log("GoodsDetailModule4Recommend--bindItem-visible-->" + flag);
        bindRecommends(recommendSection);
    }
}
