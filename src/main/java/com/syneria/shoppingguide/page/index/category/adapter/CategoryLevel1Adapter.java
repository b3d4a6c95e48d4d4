/*
 * Left-hand list of first-level categories, one full-width 45dp TextView per row built in code.
 * The adapter stores a single selected index, and each bind colors the text and background by
 * comparing the row's position against it. Each row's holder is registered as its own click
 * listener.
 */
package com.syneria.shoppingguide.page.index.category.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.syneria.shoppingguide.page.index.category2.base.ExRvAdapterBase;
import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;
import com.syneria.shoppingguide.util.common.DensityUtil;

/**
 * 分类左侧一级分类列表，选中项高亮
 */
public class CategoryLevel1Adapter extends ExRvAdapterBase {

    /**
     * Defaults to 0, so the first row is highlighted until a position is set; a position outside
     * the list highlights no row.
     */
    private int selectedPosition;

    /**
     * The index of the last row, or -1 when the list is empty.
     */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row, because both the old and the new highlighted rows change.
        notifyDataSetChanged();
    }

    @Override
    public ExRvItemViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The height is 45dp converted to pixels, so rows keep their size across screen densities.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45)));
        view.setGravity(Gravity.CENTER);
        return new ExRvItemViewHolderBase(view) {
            @Override
            protected void setupView(View viewRoot) {
                // The holder itself is the click listener for the whole row.
                viewRoot.setOnClickListener(this);
            }
        };
    }

    @Override
    public void onBindViewHolder(ExRvItemViewHolderBase holder, int position) {
        TextView view = (TextView) holder.itemView;
        boolean selected = position == selectedPosition;
        view.setText(((CategoryLevel1) getItem(position)).getTitle());
        // Both branches set the text and the background, so a recycled row never keeps an old
        // highlight.
        view.setTextColor(selected ? 0xFFFF5046 : 0xFF444444);
        view.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF5F5F5);
    }
}
