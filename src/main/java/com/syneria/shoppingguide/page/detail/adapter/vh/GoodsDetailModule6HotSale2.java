/*
 * Shows hot-selling goods as a two-column grid nested in the detail list. The constructor binds
 * the views and attaches a grid layout manager with vertical scrolling turned off, plus a spacing
 * decoration. bindItem forwards the HotSaleSection to bindHotSales, which creates the adapter on
 * the first non-empty data and updates it afterward. Tapping a cell opens that item's detail page
 * through GoodsDetailLauncher.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.section.HotSaleSection;
import com.syneria.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * Function: 热销推荐
 */
public class GoodsDetailModule6HotSale2 extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;


    @Bind(R.id.pi)
    LinearLayout linear_hot_sale_base;
    @Bind(R.id.wn)
    BetterRecyclerView hotRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private RecGoodsDetailHotSaleAdapter hotSaleAdapter;
    private SpaceItemDecoration itemDecoration;

    public GoodsDetailModule6HotSale2(View rootView, Activity activity) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        this.context = activity.getApplicationContext();


        // With canScrollVertically returning false, the grid never scrolls vertically on its own.
        // With two columns, for example, six items lay out in three rows.
        gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The layout manager is set here, before bindHotSales attaches an adapter, so items can be
        // laid out.
        hotRecyclerView.setLayoutManager(gridLayoutManager);
        itemDecoration = new SpaceItemDecoration(context, 10003, 5);
        hotRecyclerView.removeItemDecoration(itemDecoration);
        hotRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 绑定热销
     */
    private void bindHotSales(HotSaleSection hotSaleSection) {
        // The raw list goes straight to the adapter or to updateData. A null or empty list changes
        // no visibility here and leaves the holder showing what it showed before.
        List hotSaleBeans = hotSaleSection.getHotSaleList();
        if (hotSaleBeans != null) {
            LogUtil.log("GoodsDetailModule6HotSale2--->" + hotSaleBeans.size());
            if (hotSaleBeans.size() > 0) {
                // The adapter is created once per holder, and recycled binds reuse it through
                // updateData. So the click listener and the touch listener are registered only on
                // the first non-empty bind.
                if (hotSaleAdapter != null) {
                    hotSaleAdapter.updateData(hotSaleBeans);
                } else {
                    hotSaleAdapter = new RecGoodsDetailHotSaleAdapter(activity, hotSaleBeans);
                    hotSaleAdapter.setOnItemClickListener(new RecGoodsDetailHotSaleAdapter.HotSaleItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            IntentGoodsDetailBean mIntentGoodsDetail = new IntentGoodsDetailBean();
                            // The item is fetched from the adapter when the tap happens, so it
                            // reflects the adapter's current data.
                            mIntentGoodsDetail.setId(hotSaleAdapter.getItem(pos).getId());
                            mIntentGoodsDetail.setFromType(20011);
                            mIntentGoodsDetail.setGoodsName(hotSaleAdapter.getItem(pos).getTitle());
                            GoodsDetailLauncher.openGoodsDetail(activity, mIntentGoodsDetail);
                        }
                    });
                    hotRecyclerView.setAdapter(hotSaleAdapter);
                    addScrollListener();
                }
            }
        }
    }

    public void addScrollListener() {
        // onInterceptTouchEvent returns false and the other callbacks are empty, so touches reach
        // the grid cells unchanged.
        hotRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }


    public void bindItem(HotSaleSection hotSaleSection) {
        bindHotSales(hotSaleSection);
    }
}
