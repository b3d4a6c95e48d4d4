/*
 * Adapts a list of search-result goods for a RecyclerView and adds one footer row after the last
 * goods row. getItemViewType sorts positions into the footer type -1 and the goods type 0.
 * onCreateViewHolder turns type 0 into a grid or linear holder, depending on gridMode.
 * onBindViewHolder fills each holder from goodsList and wires taps to the ItemClickListener, while
 * the footer's look comes from loadState, which setLoadState changes and refreshes in place.
 * setGoods swaps in a new list, and appendGoods grows the held one, so the list given to the
 * constructor or setGoods is the one the adapter reads and adds to.
 */
package com.syneria.shoppingguide.page.search1.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.page.search1.adapter.vh.SearchNewGoodsListGridVH;
import com.syneria.shoppingguide.page.search1.adapter.vh.SearchNewGoodsListLinearVH;
import com.syneria.shoppingguide.page.search1.bean.SearchResultGoodsBean;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.List;

/**
 * 搜索商品展示RecyclerView适配器
 */
public class RecSearchNewGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* 上下文对象 */
    private Context context;

    /* 宿主Activity */
    private Activity activity;

    /* 商品列表 */
    private List<SearchResultGoodsBean> goodsList;

    /**
     * Receives taps on goods rows; it has no default value, so it must be set before any goods row
     * is tapped.
     */
    private ItemClickListener listener;

    /* 列表头部偏移量 */
    private int headerOffset = 0;

    /* 传给脚布局的状态值 */
    private int loadState = 5;

    /* 脚布局标志 */
    private int footerFlag = 0;

    /* 商品布局模式（列表、瀑布流） */
    private boolean gridMode = false;

    /**
     * 构造方法初始化
     */
    public RecSearchNewGoodsListAdapter() {
    }

    /**
     * 构造方法初始化
     */
    public RecSearchNewGoodsListAdapter(Activity activity, List<SearchResultGoodsBean> goodsList, boolean gridMode) {
        // The Activity is handed to every holder; goodsList is held by reference, not copied.
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.goodsList = goodsList;
        this.gridMode = gridMode;
        LogUtil.log("RecSearchNewGoodsListAdapter--new-->");
    }

    /**
     * 获取item的数量（含脚布局）
     */
    @Override
    public int getItemCount() {
        // One slot more than the goods count, for the footer: with 10 goods the count is 11 and
        // position 10 is the footer. goodsList must be non-null here.
        return goodsList.size() + 1;
    }

    /**
     * Item视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // footerFlag is set to 1 on each call, so the test matches only the last position: with 3
        // goods the count is 4, and position 3 gives 3 + 1 == 4, the footer type -1.
        footerFlag = 1;
        if (footerFlag + position == getItemCount()) {
            return -1;
        }
        // Every other position is at most goodsList.size() and gets type 0; headerOffset is kept
        // at 0, so adapter positions index goodsList directly.
        if (position <= goodsList.size()) {
            headerOffset = 0;
            return 0;
        }
        // Any other position would be its own type, which onCreateViewHolder maps to a
        // FixFooterViewHolder.
        return position;
    }

    /**
     * 创建Item视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.log("RecSearchNewGoodsListAdapter--onCreateViewHolder-->");
        RecyclerView.ViewHolder holder = null;
        View itemView;
        // Type -1 is the footer slot chosen by getItemViewType.
        if (viewType == -1) {
            itemView = View.inflate(parent.getContext(), R.layout.hv, null);
            holder = new FooterViewHolder(itemView, activity);
        } else if (viewType == 0) {
            // gridMode is read only here. Grid and linear holders share type 0, so holders created
            // before setGridMode changes the flag keep their old layout when reused.
            if (gridMode) {
                itemView = View.inflate(parent.getContext(), R.layout.ic, null);
                holder = new SearchNewGoodsListGridVH(itemView, activity);
            } else {
                itemView = View.inflate(parent.getContext(), R.layout.id, null);
                holder = new SearchNewGoodsListLinearVH(itemView, activity);
            }
        } else {
            // Any other type gets a FixFooterViewHolder on the same footer layout.
            itemView = View.inflate(parent.getContext(), R.layout.hv, null);
            holder = new FixFooterViewHolder(itemView, activity);
        }
        return holder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.log("RecSearchNewGoodsListAdapter--onBindViewHolder-->");
        // Linear and grid goods rows are bound the same way, each from goodsList at position -
        // headerOffset.
        if (holder instanceof SearchNewGoodsListLinearVH) {
            final SearchResultGoodsBean bean = goodsList.get(position - headerOffset);
            ((SearchNewGoodsListLinearVH) holder).bind(bean);
            // A new listener is set at every bind, so it holds the bean and position of the latest
            // bind, not those from an earlier use of the recycled view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The live adapter position is read at tap time; NO_POSITION means the row has
                    // no current place in the data, so the tap is dropped.
                    final int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The bean written back is the object that was bound, and notifyItemChanged
                    // rebinds the row at pos, so changes made to that bean since the bind become
                    // visible.
                    listener.onItemClick(view, pos);
                    goodsList.set(position - headerOffset, bean);
                    notifyItemChanged(pos);
                }
            });
        }
        if (holder instanceof SearchNewGoodsListGridVH) {
            final SearchResultGoodsBean bean = goodsList.get(position - headerOffset);
            ((SearchNewGoodsListGridVH) holder).bind(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(view, pos);
                    goodsList.set(position - headerOffset, bean);
                    notifyItemChanged(pos);
                }
            });
        }else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState, "");
            // The footer is bound from loadState with empty text, and an empty click handler makes
            // taps on it do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 是否GridLayoutManager
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        LogUtil.log("RecSearchNewGoodsListAdapter--onAttachedToRecyclerView-->");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.getSpanCount();
        }
    }

    /**
     * 当View添加至窗口
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        LogUtil.log("RecSearchNewGoodsListAdapter--onViewAttachedToWindow-->");
    }

    /**
     * 当View从窗口分离
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        LogUtil.log("RecSearchNewGoodsListAdapter--onViewDetachedFromWindow-->");
    }

    /**
     * 设置当前布局模式
     */
    public void setGridMode(boolean mode) {
        // Changes only the flag, with no notify call, so it affects holders created from now on.
        gridMode = mode;
    }

    /**
     * 获取脚布局状态值
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * 替换商品数据
     */
    public void setGoods(List<SearchResultGoodsBean> goodsList) {
        // Replaces the held list reference and redraws every row, footer included.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * 追加商品数据
     */
    public void appendGoods(List<SearchResultGoodsBean> newGoodsList) {
        //结尾追加
        for (SearchResultGoodsBean goods : newGoodsList) {
            // Each goods is added at the current size, just ahead of the footer, and announced by
            // its own insert: appending 2 goods to 5 notifies positions 5 and 6 and moves the
            // footer to 7.
            int position = goodsList.size();
            goodsList.add(goods);
            //局部刷新
            notifyItemInserted(position);
        }
    }

    /**
     * 设置脚布局状态值并刷新脚布局
     */
    public void setLoadState(int state) {
        // The footer always sits at index goodsList.size(), so only that row is rebound with the
        // new state; with 8 goods that is position 8.
        loadState = state;
        notifyItemChanged(goodsList.size());
    }

    /**
     * 设置商品点击事件监听器
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取指定item位置的商品的信息
     */
    public SearchResultGoodsBean getGoodsAt(int position) {
        // headerOffset stays 0, so the adapter position is the list index; the footer's position
        // lies past the list and throws from List.get.
        return goodsList.get(position - headerOffset);
    }

    /**
     * 商品点击回调接口
     */
    public interface ItemClickListener {
        /**
         * position is the adapter position read when the tap happens.
         */
        void onItemClick(View itemView, int position);
    }
}
