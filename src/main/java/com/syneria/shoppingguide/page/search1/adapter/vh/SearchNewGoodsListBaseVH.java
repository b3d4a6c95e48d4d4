/*
 * Binds one search-result bean into image, title, price, sales and coupon views. The views are
 * looked up once in the constructor and rebound on each call to bind. Both the single-column and
 * two-column subclasses reuse this class unchanged, so both layouts need the same view ids.
 */
package com.syneria.shoppingguide.page.search1.adapter.vh;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.search1.bean.SearchResultGoodsBean;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * 搜索结果商品（列表 id 与两列 ic 布局共用的控件）
 */
public abstract class SearchNewGoodsListBaseVH extends RecyclerView.ViewHolder {
    /**
     * Abstract without abstract methods, so only a subclass can be created.
     */
    private Activity activity;
    private ImageView pic;
    private TextView title, price, sellNum, coupon;

    public SearchNewGoodsListBaseVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        pic = (ImageView) itemView.findViewById(R.id.item_recycler_goods_pic);
        title = (TextView) itemView.findViewById(R.id.item_recycler_goods_name);
        price = (TextView) itemView.findViewById(R.id.tv_recycler_goods_price_1);
        sellNum = (TextView) itemView.findViewById(R.id.item_normal_recycler_tv_sale_num);
        coupon = (TextView) itemView.findViewById(R.id.tv_recycler_goods_coupon_value);
    }

    public void bind(SearchResultGoodsBean bean) {
        ImageLoader.loadImage(activity, bean.getImage(), pic);
        title.setText(bean.getTitle());
        // Price and sales count are boxed values formatted through PriceFormatter before the
        // currency and sold prefixes are added.
        price.setText("¥" + PriceFormatter.format(bean.getPrice()));
        sellNum.setText("已售" + PriceFormatter.formatSaleCount(bean.getSell_num()));
        //无券商品不显示券
        coupon.setVisibility(bean.getCoupon_value() == 0 ? View.GONE : View.VISIBLE);
        // The text is written even when the badge is hidden. Visibility is set both ways above
        // because recycled holders keep the last item's state.
        coupon.setText(PriceFormatter.format(bean.getCoupon_value()) + "元券");
    }
}
