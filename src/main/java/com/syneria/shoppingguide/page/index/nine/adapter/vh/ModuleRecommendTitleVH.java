/*
 * Shows a recommend module's title as plain text, with no gradient. The constructor binds the two
 * views through ButterKnife and keeps the activity and its application context, and bindData only
 * sets the title.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;

public class ModuleRecommendTitleVH extends RecyclerView.ViewHolder {
    @Bind(R.id.rx)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.a6n)
    TextView tv_recycler_module_title;
    private Context appContext;
    private Activity activity;

    public ModuleRecommendTitleVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }

    /**
     * dataBean must be non-null. The text is replaced on every bind, so a recycled holder shows
     * the new module's title.
     */
    public void bindData(NineNewListDataBean dataBean) {
        tv_recycler_module_title.setText(dataBean.getTitle());
    }
}
