/*
 * Shows one section whose items sit in a nested three-column grid, where tapping an item opens its
 * goods detail page. setData stores the bean and its list and turns off nested scrolling on the
 * inner RecyclerView. setupHotList then builds the grid on the first non-empty list and afterwards
 * only hands new lists to the existing adapter. The adapter and item decoration live in fields and
 * are reused across calls, while the layout manager is replaced on each non-empty call.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.ddq.adapter.RecHotNewAdapter;
import com.syneria.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

public final class ModuleHotVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.rx)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.hk)
    ImageView img_recycler_module_title;
    @Bind(R.id.a6n)
    TextView tv_recycler_module_title;
    @Bind(R.id.jw)
    RecyclerView mRecyclerViewHot;

    private Context context;
    private Activity activity;
    private RecHotNewAdapter adapter;
    private GridLayoutManager layoutManager;
    private SpaceItemDecoration itemDecoration;
    private List<DdqNewListBean.ListBean> list;
    private DdqNewListBean bean;

    public ModuleHotVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;

        // Created once per holder, so setupHotList can remove and re-add this same instance.
        itemDecoration = new SpaceItemDecoration(this.context, 10017, 5);
    }

    @Override
    public void onClick(View v) {
    }

    // 准备数据
    private void prepare() {
    }

    // 初始化热销榜
    private void setupHotList() {
        // bean.getList() must not return null, since size() is called on it. If the list is empty
        // before any adapter exists, nothing is set up and the grid stays without an adapter.
        if (list.size() > 0) {
            layoutManager = new GridLayoutManager(activity, 3);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // Removing before adding keeps exactly one copy of the decoration however often
            // setData runs; otherwise each call would add another.
            mRecyclerViewHot.removeItemDecoration(itemDecoration);
            mRecyclerViewHot.addItemDecoration(itemDecoration);
            if (adapter != null) {
                LogUtil.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter!=null");
                adapter.updateData(list);
            } else {
                LogUtil.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter==null");
                // The bean's type is read only here, so later setData calls keep the adapter built
                // with the first type.
                adapter = new RecHotNewAdapter(context, bean.getType(), list);

                adapter.setOnItemClickListener(new RecHotNewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                        // The item is fetched from the adapter when the tap happens, not captured
                        // when the listener is made.
                        goodsDetailBean.setId(adapter.getItem(position).getId());
                        goodsDetailBean.setFromType(20011);
                        goodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                        GoodsDetailLauncher.openGoodsDetail(activity, goodsDetailBean);
                    }
                });

                mRecyclerViewHot.setAdapter(adapter);
                // Reached only when the adapter is first created, so this path adds one touch
                // listener per holder.
                setScrollListener();
            }
        } else if (adapter != null) {
            adapter.updateData(list);
        }
    }


    public void setScrollListener() {
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false leaves every touch to the grid's own handling.
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });
    }

    public void setData(DdqNewListBean bean) {
        this.bean = bean;
        this.list = bean.getList();
        // With nested scrolling off, the outer list scrolls instead of the inner grid.
        mRecyclerViewHot.setNestedScrollingEnabled(false);
        prepare();
        setupHotList();
    }
}
