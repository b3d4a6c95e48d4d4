/*
 * Shows the ranking list as a header row with the cut-off time, one row per goods entry, and a
 * footer row. The footer maps the load state to a display state and retries on tap after a
 * failure. Header and footer each take one row, so goods positions are shifted by one, and getItem
 * undoes that shift. updateData and setLoadState each redraw the whole list.
 */
package com.syneria.shoppingguide.page.rank.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.page.rank.bean.SnapUpGoodsBean;
import com.syneria.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.syneria.shoppingguide.util.format.DateFormatUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 排行榜：首行榜单截止时间，之后按名次的商品，末行加载状态（0/1 加载中，3 加载失败点击重试，14 已全部显示）
 */
public class RecSnapUpNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnReloadListener {
        void onReload();
    }

    private Activity activity;
    private long deadline;
    private List<SnapUpGoodsBean> goodsList;
    /**
     * Starts at 0, which the class note lists as loading.
     */
    private int loadState;
    private OnItemClickListener itemClickListener;
    private OnReloadListener reloadListener;

    public RecSnapUpNewListAdapter(Activity activity, SnapUpListPresenter presenter, int cid, long deadline,
                                   List<SnapUpGoodsBean> goodsList) {
        this.activity = activity;
        this.deadline = deadline;
        // Kept by reference and must not be null.
        this.goodsList = goodsList;
    }

    public void updateData(List<SnapUpGoodsBean> goodsList, long deadline) {
        this.goodsList = goodsList;
        this.deadline = deadline;
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public SnapUpGoodsBean getItem(int position) {
        // Undoes the header offset. Position 1 gives index 0; valid only for goods rows.
        return goodsList.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The +2 adds the header and the footer, so an empty list still shows 2 rows.
        return goodsList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 goods the count is 5: position 0 is the header, positions 1 to 3 are goods, and
        // position 4 is the footer.
        return position == 0 ? 0 : position > goodsList.size() ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 2) {
            return new FooterViewHolder(inflater.inflate(R.layout.hv, parent, false), activity);
        }
        // The header is a bare TextView built in code; goods rows inflate the row layout with the
        // jy, jx and jo views.
        View itemView = viewType == 0 ? new TextView(activity) : inflater.inflate(R.layout.lists_goods_row, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // The header test comes first; the footer test follows by holder type.
        if (position == 0) {
            ((TextView) itemView).setText("榜单截止 " + DateFormatUtil.formatTime(deadline * 1000L));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState == 3 ? 4 : loadState == 14 ? 15 : loadState,
                    loadState == 3 ? "加载失败，点击重试" : null);
            // Taps do nothing unless the state is 3; a reload listener must be set before a failed
            // load is tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == 3) {
                        reloadListener.onReload();
                    }
                }
            });
        } else {
            SnapUpGoodsBean goods = getItem(position);
            ImageLoader.load(activity, goods.getImage(), (ImageView) itemView.findViewById(R.id.jy));
            ((TextView) itemView.findViewById(R.id.jx)).setText(goods.getTitle());
            ((TextView) itemView.findViewById(R.id.jo)).setText("TOP" + position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the current position including the header; use getItem to reach the
                    // entry.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }
}
