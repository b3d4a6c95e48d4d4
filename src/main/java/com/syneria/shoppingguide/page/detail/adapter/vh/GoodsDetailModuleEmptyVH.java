/*
 * Holder for the blank row at the bottom of the detail list. It only binds frame_empty_base and
 * stores the activity and its application context. It has no bind method, so the row shows its
 * layout unchanged.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * 底部空白条目
 */
public class GoodsDetailModuleEmptyVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    @Bind(R.id.er)
    FrameLayout frame_empty_base;

    public GoodsDetailModuleEmptyVH(View rootView, Activity activity) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }
}
