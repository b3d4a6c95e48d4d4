/*
 * Base adapter for lists of title cells. Subclasses supply only getTitle, and this class handles
 * inflation, binding and click dispatch. One view type is used for every row, and clicks report
 * the row's position at tap time.
 */
package com.syneria.shoppingguide.page.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;

import java.util.List;

/**
 * 模块内的商品格子（热销、横滑模块）：显示商品标题，点击回调位置
 */
public abstract class RecTitleListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Held by reference, not copied; changes made by the caller show up at the next refresh.
     */
    private List<T> list;
    private OnItemClickListener listener;

    protected RecTitleListAdapter(List<T> list) {
        this.list = list;
    }

    protected abstract String getTitle(T item);

    /**
     * Swaps in the new list and redraws everything; the list must be non-null because getItemCount
     * reads its size.
     */
    public void updateData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * No bounds check, so an invalid position throws from List.get.
     */
    public T getItem(int position) {
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the cell
        // layout's root must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_title_cell, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getTitle(list.get(position)));
        // A listener must be set before the first tap, or onClick throws a NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so the listener gets the row's current place
                // even if items moved after binding.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
