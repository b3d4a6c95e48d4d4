/*
 * Drives a RecyclerView for one category: a category-info header at position 0, a sort bar at
 * position 1, one row per goods item, and a load-more footer last, so getItemCount is always
 * goods.size() + 3. getItemViewType classifies each position and, as a side effect, sets
 * footerCount and goodsOffset, which binding, getGoodsAt and the span lookup then read. Each time
 * the sort bar's view attaches, its chosen order is restored through GoodsDao. Each new choice is
 * written back the same way, and then event 70003 is dispatched to the presenter. Callers page
 * data in with updateData and appendItems and drive the footer with setLoadState.
 */
package com.syneria.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.biz.api.GoodsDao;
import com.syneria.shoppingguide.biz.GoodsDaoImpl;
import com.syneria.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.model.db.Goods_List_Order_By;
import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.syneria.shoppingguide.page.index.home.adapter.vh.category.TodayCategoryListHeader1VH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.category.TodayCategoryListHeader2VH;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表适配器
 */
public class RecHomeCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both listeners are called without a null check, so they must be registered before a goods
     * row or an active footer can be clicked.
     */
    private OnItemClickListener itemListener;
    private OnFooterClickListener footerListener;

    // 商品偏移量
    private int goodsOffset = 0;

    private Activity activity;
    private Context context;
    /**
     * Footer state handed to FooterViewHolder.bind; it starts at 5, and only the value 12 lets a
     * footer click reach footerListener.
     */
    private int loadState = 5;
    /**
     * Set to 1 by getItemViewType and read by the span lookup; it stays 0 until the first view
     * type is computed.
     */
    private int footerCount = 0;
    private Today_Classify classify;//分类标题
    private String categoryId;// 分类id
    /**
     * Kept by reference, so appendItems also adds to the list the caller passed in.
     */
    private List<NormGoodsBean> goods;// 分类下商品list

    private GoodsDao goodsDao;// 商品dao

    // 事件分发
    private CategoryPresenterImpl eventDispatcher;// 事件分发

    /**
     * Leaves goods null, so updateData must run before the RecyclerView asks for the item count.
     */
    public RecHomeCategoryListAdapter() {
    }

    public RecHomeCategoryListAdapter(Activity activity, CategoryPresenterImpl eventDispatcher, String categoryId,
                                      Today_Classify todayClassifyBean, List<NormGoodsBean> goods) {
        this.activity = activity;
        // activity must be non-null here, since its application context is read at once.
        this.context = activity.getApplicationContext();
        this.goods = goods;
        this.classify = todayClassifyBean;
        this.eventDispatcher = eventDispatcher;
        this.categoryId = categoryId;

        goodsDao = new GoodsDaoImpl();
    }


    /**
     * ******************************** 事件回调区域 ********************************************************
     */
    /**
     * item点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * footer点击事件回调
     */
    public interface OnFooterClickListener {
        void onFooterClick(View view, int position);
    }

    /**
     * item点击事件注册
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * footer点击事件注册
     */
    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.footerListener = listener;
    }

    /**
     * ******************************** 功能区域 ******************************************************
     */
    /**
     * 1、更新数据方法
     */
    public void updateData(Today_Classify todayClassifyBean, List<NormGoodsBean> goods) {
        this.classify = todayClassifyBean;
        // Replaces the list reference without copying, and the full refresh rebinds the header
        // rows too.
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * 2、更新下一页数据
     */
    public void appendItems(List<NormGoodsBean> addFeedList) {
        for (NormGoodsBean addFeed : addFeedList) {
            int pos = goods.size();
            goods.add(addFeed);
            // The adapter position is the list index plus the two header rows. With 4 goods the
            // new item takes index 4 and is announced at position 6, pushing the footer down one.
            notifyItemInserted(pos + 2);
        }
    }

    /**
     * 3、设置footer状态并刷新footer
     */
    public void setLoadState(int newLoadState) {
        loadState = newLoadState;
        // The footer always sits at goods.size() + 2; with 4 goods that is position 6, the last of
        // 7 rows.
        notifyItemChanged(goods.size() + 2);
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * 4、获取指定位置的商品
     */
    public NormGoodsBean getGoodsAt(int position) {
        // goodsOffset is 0 until getItemViewType has classified a goods row, then 2; with offset
        // 2, adapter position 3 maps to goods index 1.
        return goods.get(position - goodsOffset);
    }


    /**
     * ******************************** 功能区域 ******************************************************
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        footerCount = 1;
        if (position == 0) {// 头部1：分类信息
            itemViewType = -1;
        } else if (position == 1) {// 头部2：排序跳转栏
            itemViewType = -2;
        } else if ((position + footerCount) == getItemCount()) {// footer
            itemViewType = -3;
        } else if (position > 1 && position <= goods.size() + 1) {// 商品
            itemViewType = 0;

            // Records the two header rows so onBindViewHolder and getGoodsAt can turn adapter
            // positions into list indices.
            goodsOffset = 2;

        } else {
            // 其余位置沿用position作为类型
            itemViewType = position;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return goods.size() + 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View inflate;
        // Types -1, -2, -3 and 0 map to the header, sort bar, footer and goods layouts; any other
        // type gets a FixFooterViewHolder.
        if (viewType == -1) {
            inflate = View.inflate(parent.getContext(), R.layout.de, null);
            viewHolder = new TodayCategoryListHeader1VH(inflate, activity);

        } else if (viewType == -2) {
            inflate = View.inflate(parent.getContext(), R.layout.ei, null);
            viewHolder = new TodayCategoryListHeader2VH(inflate, activity);

        } else if (viewType == -3) {
            inflate = View.inflate(parent.getContext(), R.layout.hv, null);
            viewHolder = new FooterViewHolder(inflate, activity);

        } else if (viewType == 0) {

            inflate = View.inflate(parent.getContext(), R.layout.ed, null);
            viewHolder = new NormGoodsListLinearVH1(inflate, activity);

        } else {
            inflate = View.inflate(parent.getContext(), R.layout.hv, null);
            viewHolder = new FixFooterViewHolder(inflate, activity);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NormGoodsListLinearVH1) {// 商品列表VH1
            // goodsOffset was set to 2 when this row's type was computed, so position 2 binds
            // goods index 0.
            NormGoodsBean goodsBean = goods.get(position - goodsOffset);
            ((NormGoodsListLinearVH1) holder).bindGoods(goodsBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live adapter position at click time, so the listener gets the
                    // current index even after rows were inserted above.
                    int adapterPosition = holder.getAdapterPosition();
                    itemListener.onItemClick(v, adapterPosition);
                }
            });

        } else if (holder instanceof TodayCategoryListHeader1VH) {// 总分类占位头View
            ((TodayCategoryListHeader1VH) holder).bindItem(classify);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (holder instanceof TodayCategoryListHeader2VH) {// 排序跳转栏头View


            ((TodayCategoryListHeader2VH) holder).showOrderByView();

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == 12) {
                        // Passes the position captured at bind time, while goods rows read the
                        // live position.
                        footerListener.onFooterClick(v, position);
                    }
                }
            });
        }
        // Every row, headers and footer included, gets its adapter position as text for its
        // content description.
        holder.itemView.setContentDescription(position + "");
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span lookup; other layout managers are left as they
        // are.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Whatever this condition yields, the lookup returns span size 2 for every
                    // position.
                    if (position == 0 || position == 1 || footerCount + position != getItemCount()) {
                    }
                    // 所有item均占满整行
                    return 2;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Runs on every attach of the sort bar, so a reused holder rereads the stored order and
        // gets a fresh listener each time.
        if (holder instanceof TodayCategoryListHeader2VH) {
            // 恢复排序跳转栏状态并监听排序变化
            final TodayCategoryListHeader2VH orderByVH = (TodayCategoryListHeader2VH) holder;
            restoreOrderBy(orderByVH.orderByView);

            orderByVH.orderByView.setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
                @Override
                public void onOrderSelected(String orderBy) {
                    saveOrderBy(orderBy);
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * 重现排序跳转栏中选中的排序方式
     */
    private void restoreOrderBy(GoodsListOrderByView orderByView) {
        // 读取数据库中存储的当前分类排序信息并恢复显示
        List<Goods_List_Order_By> goods_list_order_byList = new ArrayList<>();
        Goods_List_Order_By goods_list_order_by = new Goods_List_Order_By();
        // Looks up rows whose goods_list key is 'cid_' + categoryId, passing "id" as the second
        // argument; only the first returned row is used.
        goods_list_order_byList = goodsDao.findGoodsListOrderBy("goods_list='cid_" + categoryId + "'",
                "id");
        if (goods_list_order_byList.size() > 0) {
            goods_list_order_by = goods_list_order_byList.get(0);
            // A stored row with a null order leaves the view's current selection untouched.
            if (goods_list_order_by.getListOrderBy() != null) {
                if (orderByView.getOrderTag().equals(goods_list_order_by.getListOrderBy())) {

                } else {

                }
                // 恢复当前分类排序信息
                orderByView.setOrderBy(true, goods_list_order_by.getListOrderBy());
            }
        }

        // When no row is found, this logs the value held by the freshly constructed default
        // object.
        LogUtil.debug("RecTodayCategoryListAdapter_onAttachedToWindow--Find-->" + goods_list_order_by.getListOrderBy());
    }

    /**
     * 保存当前分类排序方式到数据库
     */
    private void saveOrderBy(String orderBy) {
        LogUtil.debug("RecTodayCategoryListAdapter_onOrderSelectedChange-set-orderBy-->" + orderBy);

        // 更新数据库中存储的排序信息
        String where = "goods_list='cid_" + categoryId + "'";

        // Only the list_order_by column of the row keyed to this category is updated.
        ContentValues contentValues = new ContentValues();
        contentValues.put("list_order_by", orderBy);
        // The update call comes before event 70003 is dispatched to the presenter.
        goodsDao.updateGoodsListOrderBy(contentValues, where);

        // 通知刷新
        eventDispatcher.dispatchEvent(70003);
    }

}
