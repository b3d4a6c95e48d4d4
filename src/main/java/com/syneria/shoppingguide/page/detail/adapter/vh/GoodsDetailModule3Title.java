/*
 * Fills the goods info block from a TitleSection: title, price text, price, Tmall or Taobao
 * original price, sales count, tags and the coupon block. Nothing is written while the section has
 * no title.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.section.TitleSection;
import com.syneria.shoppingguide.util.format.PriceFormatter;

/**
 * Function: 商品信息（标题、价格、销量、标签、优惠券）
 */
public class GoodsDetailModule3Title extends RecyclerView.ViewHolder {

    /**
     * Kept so setText can look up child views by id on each bind; no child views are cached.
     */
    private View rootView;

    public GoodsDetailModule3Title(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    public void bindItem(TitleSection titleSection) {
        // A null title skips every binding, including coupon visibility, so a recycled holder
        // keeps its last values.
        if (titleSection.getTitle() == null) {
            return;
        }
        setText(R.id.detail_title, titleSection.getTitle());
        setText(R.id.detail_price_text, titleSection.getPriceText());
        setText(R.id.detail_price, PriceFormatter.format(titleSection.getPrice()));
        // 天猫/淘宝价
        setText(R.id.detail_original_price, (titleSection.getIsTmall() == 1 ? "天猫价" : "淘宝价")
                + PriceFormatter.format(titleSection.getOriginalPrice()));
        setText(R.id.detail_sell_num, PriceFormatter.formatSaleCount(titleSection.getSellNum()));
        // Null tags give an empty string; otherwise the tags are joined with single spaces, so [a,
        // b] becomes "a b".
        setText(R.id.detail_tags, titleSection.getGoodsTags() == null ? "" : TextUtils.join(" ", titleSection.getGoodsTags()));
        // 有券时显示优惠券
        String couponPrice = titleSection.getCouponPrice();
        // The coupon shows only when the parsed amount is above zero: "5" shows it and "0" hides
        // it. The coupon texts are still set while it is hidden.
        boolean hasCoupon = PriceFormatter.toDouble(couponPrice) > 0;
        rootView.findViewById(R.id.detail_coupon).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        setText(R.id.detail_coupon_price, PriceFormatter.format(couponPrice));
        setText(R.id.detail_coupon_time, titleSection.getCouponTime());
        setText(R.id.detail_coupon_text, titleSection.getCouponText());
    }
}
