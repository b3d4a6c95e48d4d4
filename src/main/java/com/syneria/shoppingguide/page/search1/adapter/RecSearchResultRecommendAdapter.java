/*
 * Adapts a list of recommended goods for a RecyclerView, with one grid-style NormGoodsListGridVH
 * per goods and no header or footer. Each position is reported as its own view type, and
 * onCreateViewHolder builds a holder for any type except -1 and -2, so every non-negative position
 * gets one. onBindViewHolder fills the holder from goodsList and reports taps, with the bound
 * position, to the ItemClickListener. setGoods refills the held list in place.
 */
package com.syneria.shoppingguide.page.search1.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.NormGoodsListGridVH;
import com.syneria.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 搜索结果推荐RecyclerView适配器
 */
public class RecSearchResultRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* 上下文对象 */
    private Context context;

    /* 宿主Activity */
    private Activity activity;

    /* 商品列表 */
    private List<NormGoodsBean> goodsList;

    /* 商品点击监听器 */
    private ItemClickListener listener;

    /* 列表头部偏移量 */
    private int headerOffset = 0;

    /**
     * Holds the goods of the most recent bind.
     */
    private NormGoodsBean currentGoods;


    /**
     * 构造方法初始化
     */
    public RecSearchResultRecommendAdapter() {
    }

    /**
     * 构造方法初始化
     */
    public RecSearchResultRecommendAdapter(Activity activity, List<NormGoodsBean> goodsList) {
        // goodsList is held by reference; setGoods later writes into this same list object.
        this.activity = activity;
        this.goodsList = goodsList;
        this.context = activity.getApplicationContext();
    }

    /**
     * 获取item的数量
     */
    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Item视图类型（以位置作为类型）
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own type, so a recycled holder is reused only
        // at the same position; headerOffset stays 0.
        headerOffset = 0;
        return position;
    }

    /**
     * 创建Item视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        // Positions are never -1 or -2, so every type coming from getItemViewType takes this
        // branch.
        if (viewType != -1 && viewType != -2) {
            itemView = View.inflate(parent.getContext(), R.layout.eb, null);
            holder = new NormGoodsListGridVH(itemView, activity);
        }
        return holder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormGoodsListGridVH) {
            // With headerOffset at 0, the index is the position itself.
            currentGoods = goodsList.get(position - headerOffset);
            ((NormGoodsListGridVH) holder).bind(currentGoods);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, not the adapter position read at
                    // tap time.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * 当View添加至窗口
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * 当View从窗口分离
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * 设置商品点击事件监听器
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        // Must be set before any row is tapped.
        this.listener = listener;
    }

    /**
     * 获取指定item位置的商品的信息
     */
    public NormGoodsBean getGoodsAt(int position) {
        return goodsList.get(position - headerOffset);
    }

    /**
     * 替换推荐商品数据
     */
    public void setGoods(List<NormGoodsBean> goodsList) {
        // Clears and refills the list held since construction, so other holders of that list see
        // the new goods. The argument must be a different list object, because clear runs before
        // addAll.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * 商品点击回调接口
     */
    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
