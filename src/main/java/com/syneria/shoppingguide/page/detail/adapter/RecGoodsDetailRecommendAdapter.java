/*
 * Binds DetailRecommendBean items into one shared item layout, setting the picture, title and
 * formatted price, and passes taps to a single listener with the tapped position.
 * onCreateViewHolder applies each item's width from itemWidth, which a subclass can overwrite in
 * its constructor. updateData swaps in a whole new list and refreshes every row.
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
import com.syneria.shoppingguide.page.detail.bean.DetailRecommendBean;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 详情页同类推荐（横向）适配器
 */
public class RecGoodsDetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    /**
     * Held by reference, not copied, and must be non-null because getItemCount calls size() on it
     * directly. Changes the caller makes to the list appear on the next bind, but only updateData
     * triggers a refresh.
     */
    private List<DetailRecommendBean> goodsList;

    /**
     * Must be set before any item is tapped, because onClick calls it directly.
     */
    private RecommendItemClickListener listener;

    /* 条目宽度：横向列表为固定宽度 */
    protected int itemWidth = DensityUtil.dip2px(110.0);

    public RecGoodsDetailRecommendAdapter(Activity activity, List<DetailRecommendBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    /**
     * Replaces the list reference and redraws every row through notifyDataSetChanged, so no
     * per-item animations run.
     */
    public void updateData(List<DetailRecommendBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public DetailRecommendBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(RecommendItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the view layout params from the
        // parent, and the next line relies on them.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.detail_goods_item, parent, false);
        // Sets the width before measuring: 110dp in the horizontal list, MATCH_PARENT in the
        // hot-sale grid.
        itemView.getLayoutParams().width = itemWidth;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; the holder
        // caches no child views, and each bind looks them up again.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DetailRecommendBean goods = goodsList.get(position);
        View itemView = holder.itemView;
        ImageLoader.load(activity, goods.getImage(), (ImageView) itemView.findViewById(R.id.detail_goods_pic));
        ((TextView) itemView.findViewById(R.id.detail_goods_title)).setText(goods.getTitle());
        ((TextView) itemView.findViewById(R.id.detail_goods_price)).setText(PriceFormatter.format(goods.getPrice()));
        // A new listener is attached on every bind. It reads getAdapterPosition at tap time rather
        // than the bound position, so it stays right after inserts or moves, but it gives
        // NO_POSITION (-1) if the tap lands during a pending update.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Single callback that receives the tapped view and its adapter position.
     */
    public interface RecommendItemClickListener {
        void onItemClick(View view, int position);
    }
}
