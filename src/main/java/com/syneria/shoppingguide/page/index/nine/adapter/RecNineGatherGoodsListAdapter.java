/*
 * List adapter showing goods rows followed by one footer row whose look comes from loadState. The
 * item count is the goods count plus one; view type 1 marks the footer position and 0 a goods row.
 * addData appends goods and refreshes the whole list, while setLoadState refreshes only the
 * footer. Tapping a goods row builds an IntentGoodsDetailBean from that row and opens the goods
 * detail page.
 */
package com.syneria.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.nine.adapter.vh.NineGatherGoodsListVH;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.List;

/**
 * 9块9合集榜单：排名商品行（点击进详情），末尾为加载状态（FooterViewHolder 的状态值）
 */
public class RecNineGatherGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<NineNewListDataBean> list;
    private String fromPage;
    /**
     * Footer state handed to FooterViewHolder.bind; it starts at 3, whose meaning FooterViewHolder
     * defines.
     */
    private int loadState = 3;

    public RecNineGatherGoodsListAdapter(Activity activity, List<NineNewListDataBean> list, String fromPage) {
        this.activity = activity;
        this.list = list;
        this.fromPage = fromPage;
    }

    /**
     * Appends to the list given at construction, so the caller's list grows too and must be
     * mutable.
     */
    public void addData(List<NineNewListDataBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return list.size();
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer always sits at index list.size(), so only that row is redrawn; with 20 goods,
        // row 20 is refreshed.
        notifyItemChanged(list.size());
    }

    @Override
    public int getItemCount() {
        // Always one more than the goods count, so an empty list still shows the footer on its
        // own.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 goods, positions 0 to 19 return 0 and position 20 returns 1.
        return position == list.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new FooterViewHolder(inflater.inflate(R.layout.hv, parent, false), activity);
        }
        return new NineGatherGoodsListVH(inflater.inflate(R.layout.tabs_nine_gather_goods, parent, false), activity, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState, "");
            return;
        }
        // Captured final so that the click handler opens the item bound at this point.
        final NineNewListDataBean bean = list.get(position);
        ((NineGatherGoodsListVH) holder).bind(position, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(bean.getId());
                intentBean.setImage(bean.getImage());
                intentBean.setGoodsName(bean.getTitle());
                // The source type is the fixed code 20011, and the source page is the string given
                // at construction.
                intentBean.setFromType(20011);
                intentBean.setIntentFromStr(fromPage);
                GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
            }
        });
    }
}
