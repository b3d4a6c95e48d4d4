/*
 * Holds the item view for an empty module row. The constructor binds its FrameLayout through
 * ButterKnife and keeps the activity and its application context, and the holder takes no data.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class ModuleEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.er) FrameLayout frame_empty_base;
    private Context appContext;
    private Activity activity;

    public ModuleEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The activity must be non-null, because its application context is read right away.
        appContext = this.activity.getApplicationContext();
    }

}
