/*
 * A RecyclerView holder for the second category header row, which holds only the sort-order view.
 * The view is looked up by id in the constructor and stays as laid out until showOrderByView makes
 * it visible.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.category;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;

    public GoodsListOrderByView orderByView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // orderByView is fetched with findViewById and cast directly, so the view with this id
        // must be a GoodsListOrderByView or the constructor throws ClassCastException.
        orderByView = (GoodsListOrderByView) itemView.findViewById(R.id.jt);
    }

    public void showOrderByView() {
        orderByView.setVisibility(View.VISIBLE);
    }


}
