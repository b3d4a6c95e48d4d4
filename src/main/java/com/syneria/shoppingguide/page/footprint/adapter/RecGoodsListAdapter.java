/*
 * Adapter for a goods list shown either as one column or as a two-column grid, fixed at
 * construction. It adds a footer row only when a load-more listener is set. Binding that footer
 * while loadState is 3 switches the state to 0 and asks the listener for the next page. The owner
 * then calls addData and setLoadState to report the result. Tapping the footer in state 4 sets
 * state 3 again, and the resulting rebind starts another load.
 */
package com.syneria.shoppingguide.page.footprint.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.adapter.holder.NormGoodsListGridVH;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.page.footprint.adapter.vh.SameGoodsVH;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：单列（SameGoodsVH）或两列（NormGoodsListGridVH）；有加载更多监听时带底部状态行，
 * 底部露出且状态为 3（还有下一页）时取下一页。点击商品打开详情。
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called from onBindViewHolder when the footer is bound in state 3. The state is already 0 by
     * then, so no second call comes until the owner sets 3 again.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private Activity activity;
    private boolean grid;
    private String fromStr;
    private List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * Because the state starts at 3, the first time the footer is bound a load fires at once, even
     * while the list is still empty.
     */
    private int loadState = 3; // 底部状态，见 FooterViewHolder
    private OnLoadMoreListener loadMoreListener;

    public RecGoodsListAdapter(Activity activity, boolean grid, String fromStr) {
        this.activity = activity;
        this.grid = grid;
        this.fromStr = fromStr;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter; passing
     * null throws NullPointerException.
     */
    public void setData(List<NormGoodsBean> list) {
        goodsList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's own copy, then redraws every row rather than inserting a range.
     */
    public void addData(List<NormGoodsBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The full redraw rebinds the footer, and a rebind in state 3 is what turns into a load
     * request.
     */
    public void setLoadState(int state) {
        loadState = state;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public int getItemCount() {
        // The footer exists only when a listener is set; for example, 20 goods with a listener
        // gives 21 rows, and position 20 is the footer.
        return goodsList.size() + (loadMoreListener != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the goods count are the footer; without a listener, no position
        // reaches it.
        return position < goodsList.size() ? 0 : 1;
    }

    // 两列时底部状态行占满一行
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only grid managers get a lookup, and it replaces any lookup already set. The footer
        // takes spanCount cells (2 of 2 columns) and each goods cell takes 1.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 1 ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 1) {
            return new FooterViewHolder(inflater.inflate(R.layout.hv, parent, false), activity);
        }
        // grid picks the holder class here, and onBindViewHolder casts by the same flag, so the
        // two stay in step.
        if (grid) {
            return new NormGoodsListGridVH(inflater.inflate(R.layout.eb, parent, false), activity);
        }
        return new SameGoodsVH(inflater.inflate(R.layout.lists_goods_row, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // The state is checked and reset before the call, so the listener runs once per state
            // 3; binds during the load see 0 and do not repeat it.
            if (loadState == 3) {
                loadState = 0;
                loadMoreListener.onLoadMore();
            }
            ((FooterViewHolder) holder).bind(loadState, goodsList.isEmpty() && loadState != 0 ? "暂无商品" : null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == 4) { // 加载失败，点击重试
                        // Going back to 3 redraws the list and rebinds the footer, which fires the
                        // load again.
                        setLoadState(3);
                    }
                }
            });
            return;
        }
        // Only positions below goodsList.size() reach this point, so the get is in range.
        final NormGoodsBean bean = goodsList.get(position);
        if (grid) {
            ((NormGoodsListGridVH) holder).bind(bean);
        } else {
            ((SameGoodsVH) holder).bindData(bean);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(bean.getId());
                intentBean.setImage(bean.getImage());
                intentBean.setGoodsName(bean.getTitle());
                // The fromStr given to the constructor tags where the detail page was opened from.
                intentBean.setIntentFromStr(fromStr);
                GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
            }
        });
    }
}
