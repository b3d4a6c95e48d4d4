/*
 * Shows the shop name from a store JSON object and opens StoreGoodsListActivity on tap, passing
 * the shop name as the title and seller_id as the tag. With no store, the whole row is hidden.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.page.detail.StoreGoodsListActivity;
import com.syneria.shoppingguide.page.detail.section.StoreSection;

/**
 * Function: 商品来源/商铺，点击进入店铺商品列表
 */
public class GoodsDetailModule3Store extends RecyclerView.ViewHolder {

    private Activity activity;

    private TextView shopName;

    public GoodsDetailModule3Store(View rootView, Activity activity) {
        super(rootView);
        this.activity = activity;
        shopName = (TextView) rootView.findViewById(R.id.detail_shop_name);
    }

    public void bindItem(StoreSection storeSection) {
        final JsonObject store = storeSection.getStore();
        // Visibility is set on every bind, so a recycled holder that was hidden shows again when a
        // store is present.
        itemView.setVisibility(store == null ? View.GONE : View.VISIBLE);
        if (store == null) {
            return;
        }
        // shop_name must be present, because JsonObject.get returns null for a missing key and
        // getAsString would then throw.
        shopName.setText(store.get("shop_name").getAsString());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreGoodsListActivity.class);
                // Values are read from the JSON again at tap time, so seller_id must also be
                // present. The extra keys intent_title and intent_tag must match the ones the
                // store list screen reads.
                intent.putExtra("intent_title", store.get("shop_name").getAsString());
                intent.putExtra("intent_tag", store.get("seller_id").getAsString());
                activity.startActivity(intent);
            }
        });
    }
}
