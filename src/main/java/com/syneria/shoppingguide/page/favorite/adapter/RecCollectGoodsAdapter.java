/*
 * Shows favorite goods rows whose check boxes mirror a selection set owned by the caller. The
 * goods list and the selected set are the same objects the caller changes, so after changing
 * either one, or after calling setManageMode, the caller must notify the adapter for rows to
 * redraw. Taps are reported by adapter position; the listener decides whether a tap toggles the
 * selection or opens the details.
 */
package com.syneria.shoppingguide.page.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;
import java.util.Set;

/**
 * 收藏商品列表：管理模式下每行显示多选框，选中状态取自 selected
 */
public class RecCollectGoodsAdapter extends RecyclerView.Adapter<RecCollectGoodsAdapter.CollectGoodsVH> {

    private Context context;
    private List<CollectGoodsBean> goodsList;
    /**
     * Membership in this set decides each check box, so CollectGoodsBean's equals and hashCode
     * determine which rows appear checked.
     */
    private Set<CollectGoodsBean> selected;
    private boolean manageMode;
    private OnItemClickListener listener;

    public RecCollectGoodsAdapter(Context context, List<CollectGoodsBean> goodsList, Set<CollectGoodsBean> selected) {
        this.context = context;
        this.goodsList = goodsList;
        this.selected = selected;
    }

    /**
     * Only stores the flag; rows already on screen keep their old check-box visibility until they
     * are rebound.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public CollectGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectGoodsVH(View.inflate(parent.getContext(), R.layout.user_collect_item, null));
    }

    @Override
    public void onBindViewHolder(final CollectGoodsVH holder, int position) {
        CollectGoodsBean goods = goodsList.get(position);
        holder.check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Set on every bind because recycled holders keep the previous row's checked state.
        holder.check.setChecked(selected.contains(goods));
        ImageLoader.loadImage(context, goods.getImage(), holder.image);
        holder.title.setText(goods.getTitle());
        // 失效商品（已下架或券已结束）
        holder.price.setText(goods.isOverdue() == 1 ? "已失效" : "券后 ¥" + PriceFormatter.formatPrice(goods.getPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time, because the position from binding can
                // be out of date after the list changes.
                int clicked = holder.getAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    listener.onItemClick(clicked);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class CollectGoodsVH extends RecyclerView.ViewHolder {
        CheckBox check;
        ImageView image;
        TextView title, price;

        CollectGoodsVH(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.user_item_check);
            image = (ImageView) itemView.findViewById(R.id.user_item_image);
            title = (TextView) itemView.findViewById(R.id.user_item_title);
            price = (TextView) itemView.findViewById(R.id.user_item_price);
        }
    }
}
