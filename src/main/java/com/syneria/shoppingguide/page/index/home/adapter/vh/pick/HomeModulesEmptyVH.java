/*
 * Placeholder holder; binding only hides its item view with GONE, so it takes no space in the
 * layout.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 模块数为奇数时补的空白占位
 */
public class HomeModulesEmptyVH extends RecyclerView.ViewHolder {

    public HomeModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
    }

    public void bindEmpty() {
        itemView.setVisibility(View.GONE);
    }
}
