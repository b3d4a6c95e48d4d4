/*
 * Adapter for the browsing-footprint list, which mixes String rows used as date headers with
 * FootGoodsServer goods rows. The row's class decides its view type, the layout it gets and how it
 * binds. Goods rows show the image, title, an expired or after-coupon label and formatted prices.
 * Tapping a goods row opens the goods detail page, and its similar button opens
 * SameGoodsListActivity with the goods id.
 */
package com.syneria.shoppingguide.page.footprint.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.footprint.SameGoodsListActivity;
import com.syneria.shoppingguide.page.footprint.bean.FootGoodsServer;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 浏览足迹列表：日期行（String）与商品行（FootGoodsServer）；点商品打开详情，“找相似”打开相似商品
 */
public class RecFootGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * A mixed list used by reference, not copied: String entries are headers and every other entry
     * is cast to FootGoodsServer, so the caller must notify the adapter after changing it.
     */
    private List<Object> rows;

    public RecFootGoodsAdapter(Activity activity, List<Object> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for String rows and 1 otherwise; onCreateViewHolder and onBindViewHolder rely on
        // the same split.
        return rows.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            // Header rows are plain TextViews built in code; the padding is in raw pixels (30 left
            // and right, 20 top and bottom), not dp.
            itemView = new TextView(activity);
            itemView.setPadding(30, 20, 30, 20);
        } else {
            itemView = LayoutInflater.from(activity).inflate(R.layout.lists_goods_row, parent, false);
        }
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; it caches nothing, so
        // child views are looked up with findViewById on every bind.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Tests the row object again rather than the holder's type; both come from the same
        // instanceof check, so they agree.
        if (rows.get(position) instanceof String) {
            ((TextView) itemView).setText((String) rows.get(position));
            return;
        }
        // Any non-String row is cast here, so a row of another type throws ClassCastException.
        final FootGoodsServer goods = (FootGoodsServer) rows.get(position);
        ImageLoader.load(activity, goods.getImage(), (ImageView) itemView.findViewById(R.id.jy));
        ((TextView) itemView.findViewById(R.id.jx)).setText(goods.getTitle());
        ((TextView) itemView.findViewById(R.id.jo)).setText(goods.getOverdue() == 1 ? "已失效" : "券后");
        ((TextView) itemView.findViewById(R.id.a5n)).setText(PriceFormatter.format(goods.getPrice()));
        ((TextView) itemView.findViewById(R.id.a5l)).setText(PriceFormatter.format(goods.getCoupon_value()));
        View similar = itemView.findViewById(R.id.lists_similar);
        // Visibility is set on every bind, so a recycled row always shows the button.
        similar.setVisibility(View.VISIBLE);
        // goods is final, so each listener captures this row's item; both listeners are replaced
        // on every bind, so a recycled view never opens the previous item.
        similar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SameGoodsListActivity.class);
                intent.putExtra("intent_goods_id", goods.getId());
                activity.startActivity(intent);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(goods.getId());
                intentBean.setImage(goods.getImage());
                intentBean.setGoodsName(goods.getTitle());
                // The fixed source "foot" tells the detail page it was opened from the footprint
                // list.
                intentBean.setIntentFromStr("foot");
                GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
            }
        });
    }
}
