/*
 * Holds a footer row with no bound state; the activity argument is ignored, so the row shows only
 * what its layout gives it.
 */
package com.syneria.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表末尾的空白占位（布局 hv，不绑定状态）
 */
public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
    }
}
