/*
 * Fills a grid RecyclerView from GoodsItem rows, choosing a layout by each row's moduleType. Three
 * named module types become full-width rows, and every other value becomes a half-width goods
 * cell. getItemViewType feeds both onCreateViewHolder and the span lookup, so the view type
 * decides the layout and the width. Goods cells open the detail screen on tap.
 */
package com.syneria.shoppingguide.page.list.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.list.adapter.vh.ModuleEmptyVH;
import com.syneria.shoppingguide.page.list.adapter.vh.ModuleGoodsTitleVH;
import com.syneria.shoppingguide.page.list.adapter.vh.ModuleGoodsVH;
import com.syneria.shoppingguide.page.list.adapter.vh.ModuleSubHotVH;
import com.syneria.shoppingguide.page.list.bean.GoodsItem;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.Arrays;
import java.util.List;

/**
 * 接口商品列表：moduleType 为 title/sub_hot/empty 的通栏模块，其余为半宽商品格（点击进详情）
 */
public class RecAPIGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position in this list plus one is the view type, so reordering it changes which holder each
     * module gets in onCreateViewHolder.
     */
    private static final List<String> MODULES = Arrays.asList("title", "sub_hot", "empty");

    private Activity activity;
    /**
     * Held by reference and must not be null; the adapter reads it directly.
     */
    private List<GoodsItem> list;

    public RecAPIGoodsListAdapter(Activity activity, List<GoodsItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // indexOf gives -1 for any unlisted or null moduleType, so goods cells get 0. For example,
        // "title" gives 1, "sub_hot" gives 2, "empty" gives 3, and "goods" gives 0.
        return MODULES.indexOf(list.get(position).getModuleType()) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new ModuleGoodsTitleVH(inflater.inflate(R.layout.tabs_module_title, parent, false), activity);
            case 2:
                return new ModuleSubHotVH(inflater.inflate(R.layout.tabs_module_strip, parent, false), activity);
            case 3:
                return new ModuleEmptyVH(inflater.inflate(R.layout.tabs_module_empty, parent, false), activity);
            // View type 0, and any other value, falls through to the goods cell.
            default:
                return new ModuleGoodsVH(inflater.inflate(R.layout.tabs_goods_cell, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsItem item = list.get(position);
        // Empty-module holders get no binding and no click handling.
        if (holder instanceof ModuleGoodsTitleVH) {
            ((ModuleGoodsTitleVH) holder).bindData(item);
        } else if (holder instanceof ModuleSubHotVH) {
            ((ModuleSubHotVH) holder).bind(item);
        } else if (holder instanceof ModuleGoodsVH) {
            ((ModuleGoodsVH) holder).bindData(item);
            // The listener is set again on every bind, so a recycled cell opens the item bound
            // last rather than an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    intentBean.setId(item.getId());
                    intentBean.setImage(item.getImageUrl());
                    intentBean.setGoodsName(item.getTitle());
                    // Every goods cell tap passes the fixed source type 20011 along with the
                    // item's id, image and title.
                    intentBean.setFromType(20011);
                    GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager to be set before the adapter is attached; any
        // other manager throws, and none gives a NullPointerException.
        super.onAttachedToRecyclerView(recyclerView);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goods cells (type 0) take 1 span, and all module rows take 2.
                return getItemViewType(position) == 0 ? 1 : 2;
            }
        });
    }
}
