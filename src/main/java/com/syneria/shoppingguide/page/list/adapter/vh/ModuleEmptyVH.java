/*
 * Row holder for the empty-state cell of a list; it only binds its frame_empty_base view and keeps
 * the activity with its application context.
 */
package com.syneria.shoppingguide.page.list.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class ModuleEmptyVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;

    @Bind(R.id.er)
    FrameLayout frame_empty_base;

    /**
     * activity must not be null, because its application context is read right away.
     */
    public ModuleEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

}
