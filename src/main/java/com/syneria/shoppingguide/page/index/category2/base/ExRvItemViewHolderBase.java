/*
 * Base ViewHolder that builds its views through setupView at construction. It forwards clicks,
 * with the holder's current adapter position, to the listener the adapter stored in it.
 */
package com.syneria.shoppingguide.page.index.category2.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneria.shoppingguide.page.index.category.base.OnCategoryItemClickListener;

/**
 * 列表条目 ViewHolder 基类：创建时调用 setupView；条目点击交给适配器的点击监听
 */
public abstract class ExRvItemViewHolderBase extends RecyclerView.ViewHolder implements View.OnClickListener {

    OnCategoryItemClickListener onItemClickListener;

    public ExRvItemViewHolderBase(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public ExRvItemViewHolderBase(View itemView) {
        super(itemView);
        // setupView runs from the base constructor before subclass field initialisers, so it must
        // not rely on them.
        setupView(itemView);
    }

    protected abstract void setupView(View viewRoot);

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION occurs while the item is being removed or the data changed before layout;
        // such clicks are dropped.
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(v, position);
        }
    }
}
