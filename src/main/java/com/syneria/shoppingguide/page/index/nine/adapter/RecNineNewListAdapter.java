/*
 * Mixed-type grid adapter. An item whose module_type appears in MODULES becomes a full-width
 * module row; any other type, null included, becomes a half-width goods cell. A footer row showing
 * loadState always comes last. View types are 1 to 5 for the MODULES entries in order, 0 for goods
 * and 100 for the footer, and onAttachedToRecyclerView maps them to spans of 2 or 1. Each holder
 * type is bound through its own method, and only goods cells open the goods detail page on tap.
 */
package com.syneria.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.nine.adapter.vh.ModuleEmptyVH;
import com.syneria.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsTitleVH;
import com.syneria.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsVH;
import com.syneria.shoppingguide.page.index.nine.adapter.vh.ModuleHotVH;
import com.syneria.shoppingguide.page.index.nine.adapter.vh.ModuleRecommendTitleVH;
import com.syneria.shoppingguide.page.index.nine.adapter.vh.ModuleSubHotVH;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.Arrays;
import java.util.List;

/**
 * 9块9 tab 列表：module_type 为 hot/sub_hot/title/recommend_title/empty 的通栏模块，其余为半宽商品格（点击进详情），
 * 末尾为加载状态（FooterViewHolder 的状态值）
 */
public class RecNineNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order matters: an entry's index plus one is its view type, so reordering or inserting here
     * changes the numbers onCreateViewHolder switches on.
     */
    private static final List<String> MODULES = Arrays.asList("hot", "sub_hot", "title", "recommend_title", "empty");
    /**
     * Kept clear of 0 to 5 so it cannot collide with a goods or module type.
     */
    private static final int FOOTER = 100;

    private Activity activity;
    private List<NineNewListDataBean> list;
    private String fromPage;
    private int loadState = 3;

    public RecNineNewListAdapter(Activity activity, List<NineNewListDataBean> list, String fromPage) {
        this.activity = activity;
        this.list = list;
        this.fromPage = fromPage;
    }

    /**
     * Appends to the constructor's list, which must be mutable, and redraws every row.
     */
    public void addData(List<NineNewListDataBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Counts only entries whose module_type is null; types [hot, null, null, title] give 2. The
     * footer is not part of the list, so it is never counted.
     */
    public int getGoodsCount() {
        int count = 0;
        for (NineNewListDataBean bean : list) {
            count += bean.getModule_type() == null ? 1 : 0;
        }
        return count;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer sits at index list.size(), so only that row is redrawn.
        notifyItemChanged(list.size());
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, since list.get(list.size()) would be out of range.
        // indexOf returns -1 for a type not in MODULES, null included, so +1 gives 0 (goods);
        // "hot" gives 1 and "empty" gives 5.
        return position == list.size() ? FOOTER : MODULES.indexOf(list.get(position).getModule_type()) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Hot and sub-hot share the strip layout and the two title types share the title layout;
        // only the holder class differs.
        switch (viewType) {
            case 1:
                return new ModuleHotVH(inflater.inflate(R.layout.tabs_module_strip, parent, false), activity);
            case 2:
                return new ModuleSubHotVH(inflater.inflate(R.layout.tabs_module_strip, parent, false), activity);
            case 3:
                return new ModuleGoodsTitleVH(inflater.inflate(R.layout.tabs_module_title, parent, false), activity);
            case 4:
                return new ModuleRecommendTitleVH(inflater.inflate(R.layout.tabs_module_title, parent, false), activity);
            case 5:
                return new ModuleEmptyVH(inflater.inflate(R.layout.tabs_module_empty, parent, false), activity);
            case FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.hv, parent, false), activity);
            // Reached for type 0, so goods cells use this layout.
            default:
                return new ModuleGoodsVH(inflater.inflate(R.layout.tabs_goods_cell, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState, "");
            return;
        }
        final NineNewListDataBean bean = list.get(position);
        // ModuleEmptyVH matches none of these branches, so empty rows get no binding.
        if (holder instanceof ModuleHotVH) {
            ((ModuleHotVH) holder).setData(bean, position, fromPage);
        } else if (holder instanceof ModuleSubHotVH) {
            ((ModuleSubHotVH) holder).bind(bean, fromPage);
        } else if (holder instanceof ModuleGoodsTitleVH) {
            ((ModuleGoodsTitleVH) holder).bindData(bean);
        } else if (holder instanceof ModuleRecommendTitleVH) {
            ((ModuleRecommendTitleVH) holder).bindData(bean);
        } else if (holder instanceof ModuleGoodsVH) {
            ((ModuleGoodsVH) holder).bindData(bean);
            // Only goods cells get a click handler; module rows keep whatever their own holders
            // set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    intentBean.setId(bean.getId());
                    intentBean.setImage(bean.getImage());
                    intentBean.setGoodsName(bean.getTitle());
                    // Same fixed source code and source page as in the other goods lists.
                    intentBean.setFromType(20011);
                    intentBean.setIntentFromStr(fromPage);
                    GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == 0 ? 1 : 2;
            }
        });
    }
}
