/*
 * Shows one module as a title above a goods row that scrolls sideways. setData stores the module
 * bean, its row position and the caller's source tag, then calls bindTitle, which must run first.
 * bindTitle extends the tag with the module title and id and shows the title. bindGoodsList then
 * uses those values. The first bind with goods creates the adapter, its click listener and a
 * scroll listener, and later binds pass new data through updateData. Tapping a goods item opens
 * its detail page and records a tracking event.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.nine.adapter.RecNineNewListHotNewAdapter;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class ModuleHotVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.rx)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.a6n)
    TextView tv_recycler_module_title;
    @Bind(R.id.ke)
    RecyclerView mRecyclerViewHot;
    private Context appContext;
    private Activity activity;
    /**
     * Holds the goods for the row, taken from dataBean.getList(). It must be non-null, because
     * bindGoodsList calls size() on it.
     */
    private List<NineNewListDataBean.ListBean> goodsList;
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first bind that has goods, then reused for every later bind of this holder.
     */
    private RecNineNewListHotNewAdapter adapter;
    /**
     * One instance is made for each holder, so the same object can be removed and added again on
     * each bind.
     */
    private SpaceItemDecoration spaceDecoration;
    private String moduleTitle;
    private String moduleId;
    private NineNewListDataBean dataBean;
    private int position;
    private int totalCount;
    /**
     * Holds the source tag. setData first sets it to the caller's value, then bindTitle replaces
     * it with that value joined to the module title and id.
     */
    private String intentFromStr;

    public ModuleHotVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
        spaceDecoration = new SpaceItemDecoration(appContext, 10010, 5);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Because setData resets intentFromStr just before this runs, each bind joins the caller's
     * tag, the title and the id only once. Rebinding a recycled holder does not pile up old parts.
     */
    private void bindTitle() {
        dataBean.getType();
        moduleTitle = dataBean.getTitle();
        moduleId = dataBean.getId();

        List<String> sList = new ArrayList<>();
        sList.add(intentFromStr);
        sList.add(moduleTitle);
        sList.add(moduleId);
        intentFromStr = IntentRouter.joinWithUnderscore(sList);

        tv_recycler_module_title.setText(moduleTitle);
    }

    /**
     * Both the layout manager and the decoration are set up again on each bind that has goods, but
     * the adapter and the scroll listener are made only once.
     */
    private void bindGoodsList() {
        if (goodsList.size() > 0) {
            layoutManager = new LinearLayoutManager(this.activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewHot.setNestedScrollingEnabled(false);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // addItemDecoration accepts the same decoration more than once, so removing it first
            // keeps exactly one copy after a rebind. Without that, the spacing would grow on each
            // bind.
            mRecyclerViewHot.removeItemDecoration(spaceDecoration);
            mRecyclerViewHot.addItemDecoration(spaceDecoration);

            // A non-null adapter means this holder was bound before, so new data is passed into
            // the existing adapter instead of building a new one.
            if (adapter != null) {
                LogUtil.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter!=null");
                int itemType = getItemType(dataBean);
                adapter.updateData(moduleId, moduleTitle, itemType, goodsList, totalCount);
            } else {
                LogUtil.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter==null");
                int itemType = getItemType(dataBean);
                LogUtil.log("HomeModuleHotNewVH_itemType---->" + itemType);
                // The adapter receives the source tag only here, because updateData takes no tag.
                adapter = new RecNineNewListHotNewAdapter(activity,
                        moduleId,
                        moduleTitle,
                        itemType,
                        goodsList,
                        totalCount,
                        intentFromStr);

                adapter.setOnItemClickListener(new RecNineNewListHotNewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //Intent goods detail info
                        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                        // Here position is the index of the tapped item inside the horizontal row.
                        // ModuleHotVH.this.position below is this module's row position.
                        intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                        intentGoodsDetailBean.setFromType(20011);
                        intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                        // The click reads the holder's intentFromStr field at the moment of the
                        // tap, so it carries the tag from the most recent setData.
                        intentGoodsDetailBean.setIntentFromStr(intentFromStr);
                        GoodsDetailLauncher.openGoodsDetail(activity, intentGoodsDetailBean);
                        // The row position plus one is sent as a string, so row 0 is recorded as
                        // "1".
                        TrackUtil.trackEvent(activity.getApplicationContext(),
                                (ModuleHotVH.this.position+1)+"",
                                "nine_rec",
                                moduleTitle,
                                "1",
                                adapter.getItem(position).getId());


                    }
                });

                mRecyclerViewHot.setAdapter(adapter);
                // This runs only when the adapter is created, so each holder adds one scroll
                // listener.
                addScrollListener();
            }
        } else if (adapter != null) {
            // An empty list with an existing adapter still reaches the adapter, so a reused holder
            // stops showing the previous module's goods. With an empty list and no adapter,
            // nothing happens.
            adapter.updateData(moduleId, moduleTitle, getItemType(dataBean), goodsList, totalCount);
        }
    }

    /**
     * Returns 0 for "purchase", and 1 for "recommend" or any other value. The type must be
     * non-null, because equals is called on it.
     */
    private int getItemType(NineNewListDataBean dataBean) {
        String type = dataBean.getType();
        int itemType = 1;
        if (type.equals("purchase")) {
            itemType = 0;
        } else if (type.equals("recommend")) {
            itemType = 1;
        }
        return itemType;
    }

    public void addScrollListener() {
        mRecyclerViewHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the RecyclerView's parent is asked not to intercept
                // touches. While dragging or settling, the RecyclerView itself is asked, and a
                // ViewGroup passes that request on to its parent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewHot.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    mRecyclerViewHot.requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The order here matters: the fields must be stored before bindTitle runs, and bindTitle must
     * finish before bindGoodsList so that moduleId, moduleTitle and the extended tag are ready.
     */
    public void setData(final NineNewListDataBean dataBean, final int position, final String intentFromStr) {
        this.position=position;
        this.dataBean = dataBean;
        goodsList = dataBean.getList();
        totalCount = dataBean.getTotal();
        this.intentFromStr = intentFromStr;
        // Nested scrolling is turned off on every bind, including binds with no goods, where
        // bindGoodsList would not turn it off.
        mRecyclerViewHot.setNestedScrollingEnabled(false);

        bindTitle();
        bindGoodsList();
    }


}
