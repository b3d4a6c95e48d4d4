/*
 * Base RecyclerView adapter that holds an untyped item list and one click listener, and passes the
 * listener into each ViewHolder as it is bound.
 */
package com.syneria.shoppingguide.page.index.category2.base;

import android.support.v7.widget.RecyclerView;

import com.syneria.shoppingguide.page.index.category.base.OnCategoryItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据与条目点击监听
 */
public abstract class ExRvAdapterBase extends RecyclerView.Adapter<ExRvItemViewHolderBase> {

    private List<?> data = new ArrayList<>();
    private OnCategoryItemClickListener onItemClickListener;

    public void setData(List<?> data) {
        // Does not call notifyDataSetChanged, so a list set after the grid is shown is not redrawn
        // by this call alone.
        this.data = data;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnCategoryItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ExRvItemViewHolderBase holder, int position, List<Object> payloads) {
        // Assigned on every bind, so recycled holders carry the current listener even if it was
        // set after the list appeared.
        holder.onItemClickListener = onItemClickListener;
        super.onBindViewHolder(holder, position, payloads);
    }
}
