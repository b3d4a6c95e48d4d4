/*
 * RecyclerView adapter for goods cards: a picture, a title, and a price and coupon amount, both
 * formatted by PriceFormatter. setGoodsList swaps in a new list and redraws every row. Taps go to
 * an optional listener with the holder's current adapter position. Child views are looked up once
 * per holder in GoodsHolder and reused on each bind.
 */
package com.syneria.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 超级大牌、超级券模块的横向商品：图片、标题、券后价、券额
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsHolder> {
    private Activity activity;
    private List<NormGoodsBean> goodsList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    /**
     * Replaces the list reference and redraws all rows; no diff between the old and new lists is
     * made.
     */
    public void setGoodsList(List<NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false; the RecyclerView attaches the view
        // itself.
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.home_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        ImageLoader.load(activity, goods.getImage(), holder.pic);
        holder.title.setText(goods.getTitle());
        // Price and coupon value arrive as strings and are both passed through the same formatter.
        holder.price.setText(PriceFormatter.format(goods.getPrice()));
        holder.coupon.setText(PriceFormatter.format(goods.getCoupon_value()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at click time rather than at bind time, so it stays
                    // correct after inserts or removals; the listener receives whatever value
                    // getAdapterPosition returns.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Caches the four child views so that binding does not search the layout each time.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title, price, coupon;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.home_goods_pic);
            title = (TextView) itemView.findViewById(R.id.home_goods_title);
            price = (TextView) itemView.findViewById(R.id.home_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.home_goods_coupon);
        }
    }
}
