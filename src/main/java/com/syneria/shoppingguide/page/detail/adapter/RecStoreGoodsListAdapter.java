/*
 * Shows a store's goods in a RecyclerView followed by one footer row that reports paging state.
 * Goods rows sit at positions 0 to size-1 of goodsList, and position size is always the footer, so
 * getItemCount, getItemViewType and setLoadState all depend on that one-past-the-end index.
 * Callers replace the list with setNewData, append pages with addData and move the footer with
 * setLoadState. Taps on goods rows are passed to the listener with the holder's current adapter
 * position.
 */
package com.syneria.shoppingguide.page.detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 店铺商品列表适配器：商品条目 + 底部加载状态
 */
public class RecStoreGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer row; goods rows use type 0, so the two never collide.
     */
    private static final int TYPE_FOOTER = -1;

    private Activity activity;

    /**
     * Kept by reference, not copied: addData appends into this same list, so the list passed in
     * must be mutable.
     */
    private List<StoreGoodsBean> goodsList;

    private OnItemClickListener listener;

    /* 底部加载状态（FooterViewHolder.bind）：0 加载中，3 空闲，4 失败，2/11 没有更多 */
    private int loadState = 3;

    public RecStoreGoodsListAdapter(Activity activity, List<StoreGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setNewData(List<StoreGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Appends after the last goods row and notifies only that range. For example, 10 goods plus 5
     * more inserts positions 10-14, which moves the footer from 10 to 15.
     */
    public void addData(List<StoreGoodsBean> moreGoods) {
        int start = goodsList.size();
        goodsList.addAll(moreGoods);
        notifyItemRangeInserted(start, moreGoods.size());
    }

    public StoreGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * The footer always sits at index goodsList.size(), so only that one row is rebound.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyItemChanged(goodsList.size());
    }

    public int getLoadState() {
        return loadState;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty goods list still shows one row.
        return goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == goodsList.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(View.inflate(parent.getContext(), R.layout.hv, null), activity);
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.detail_store_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer rows need no goods data; bind only receives the current loadState.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState, "");
            return;
        }
        StoreGoodsBean goods = goodsList.get(position);
        View itemView = holder.itemView;
        ImageLoader.load(activity, goods.getImage(), (ImageView) itemView.findViewById(R.id.detail_goods_pic));
        ((TextView) itemView.findViewById(R.id.detail_goods_title)).setText(goods.getTitle());
        ((TextView) itemView.findViewById(R.id.detail_goods_price)).setText(PriceFormatter.format(goods.getPrice()));
        ((TextView) itemView.findViewById(R.id.detail_goods_coupon)).setText(PriceFormatter.format(goods.getCoupon_value()));
        ((TextView) itemView.findViewById(R.id.detail_goods_sell_num)).setText(PriceFormatter.formatSaleCount(goods.getSell_num()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // addData can shift rows after binding. NO_POSITION means the row is being removed
                // or has not been laid out yet.
                int clicked = holder.getAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, clicked);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
