/*
 * Lays out the half-price list as banner images first, then goods rows, then one footer row
 * showing the load state. Row kind depends only on position against the two list sizes, and
 * getItem removes the banner offset. setData copies the goods list so that addData can append
 * pages to the adapter's own list. Every setter redraws the whole list.
 */
package com.syneria.shoppingguide.page.mrbj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.page.mrbj.bean.HalfFareNewBannerBean;
import com.syneria.shoppingguide.page.mrbj.bean.HalfFareNewBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日半价一场：横幅行、商品行、末行加载状态（见 FooterViewHolder；16 没有商品）
 */
public class RecHalfFareNewGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Activity activity;
    private List<HalfFareNewBannerBean> bannerList;
    private List<HalfFareNewBean> goodsList;
    /**
     * Passed to the footer on each bind; 16 also adds the no-goods text.
     */
    private int currentState;
    private OnItemClickListener itemClickListener;

    public RecHalfFareNewGoodsListAdapter(Activity activity, List<HalfFareNewBannerBean> bannerList,
                                          List<HalfFareNewBean> goodsList) {
        this.activity = activity;
        setData(bannerList, goodsList);
    }

    public void setData(List<HalfFareNewBannerBean> bannerList, List<HalfFareNewBean> goodsList) {
        // Banners are kept by reference, but goods are copied so appends never touch the caller's
        // list; a null goods list throws here.
        this.bannerList = bannerList;
        this.goodsList = new ArrayList<>(goodsList);
        notifyDataSetChanged();
    }

    public void addData(List<HalfFareNewBean> list) {
        // Appends to the internal copy, so the footer moves down by list.size() rows.
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public void setCurrentState(int state) {
        currentState = state;
        notifyDataSetChanged();
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public HalfFareNewBean getItem(int position) {
        // Subtracts the banner count. For example, with 2 banners, position 5 maps to goods index
        // 3. It is valid only for goods positions.
        return goodsList.get(position - bannerList.size());
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so empty lists still give one row.
        return bannerList.size() + goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 banners and 3 goods, the count is 6. Positions 0 and 1 give type 0, positions 2
        // to 4 give type 1, and position 5 gives type 2.
        return position < bannerList.size() ? 0 : position < getItemCount() - 1 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 2) {
            return new FooterViewHolder(inflater.inflate(R.layout.hv, parent, false), activity);
        }
        // Banner rows are bare ImageViews built in code. Goods rows inflate the row layout, which
        // must have the jy, jx and jo views.
        View itemView = viewType == 0 ? new ImageView(activity) : inflater.inflate(R.layout.lists_goods_row, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // A footer binds at any position, so it is checked by type before the position tests.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(currentState, currentState == 16 ? "暂无商品" : null);
        } else if (position < bannerList.size()) {
            ImageLoader.load(activity, bannerList.get(position).getUrl(), (ImageView) itemView);
        } else {
            HalfFareNewBean goods = getItem(position);
            ImageLoader.load(activity, goods.getPic(), (ImageView) itemView.findViewById(R.id.jy));
            ((TextView) itemView.findViewById(R.id.jx)).setText(goods.getTitle());
            ((TextView) itemView.findViewById(R.id.jo)).setText("半价");
            // The listener is re-set on every bind so a recycled row reports its current position;
            // a listener must be set before the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position includes the banner rows, so callers need getItem to reach the
                    // goods entry.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }
}
