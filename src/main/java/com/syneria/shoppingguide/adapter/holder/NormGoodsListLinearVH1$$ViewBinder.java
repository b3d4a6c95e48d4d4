/*
 * Connects NormGoodsListLinearVH1's @Bind fields to the views of one inflated list item and
 * releases them again. bind walks the 21 ids in a fixed order, finds each one in the item view
 * through the Finder and casts it to the type of the matching holder field; unbind sets the same
 * 21 fields back to null. The holder's constructor triggers bind via ButterKnife.bind, so every
 * field is set before bindGoods runs. Every listed id, including those of the coupon, activity-tag
 * and sales-only rows, must exist in the item layout.
 */
package com.syneria.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * ButterKnife resolves this binder from the holder's class name plus $$ViewBinder. It writes the
 * holder's fields directly, which depends on those fields staying package-private and on both
 * classes sharing a package.
 */
public class NormGoodsListLinearVH1$$ViewBinder<T extends NormGoodsListLinearVH1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local carries each found view into the cast that follows; the quoted field text
        // appears only in the error message when a lookup or cast fails.
        View view;
        // findRequiredView throws when the id is absent, so a layout lacking any of these views
        // cannot be used with this holder, even views that bindGoods only hides.
        view = finder.findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        target.item_recycler_goods_pic = finder.castView(view, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        view = finder.findRequiredView(source, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
        target.item_normal_recycler_linear_video_tag = finder.castView(view, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
        view = finder.findRequiredView(source, R.id.item_normal_recycler_name_tag, "field 'item_normal_recycler_name_tag'");
        target.item_normal_recycler_name_tag = finder.castView(view, R.id.item_normal_recycler_name_tag, "field 'item_normal_recycler_name_tag'");
        // The platform badge is looked up like the others; bindGoods later sets its background to
        // either the Tmall or the Taobao icon.
        view = finder.findRequiredView(source, R.id.img_search_new_is_tb, "field 'img_search_new_is_tb'");
        target.img_search_new_is_tb = finder.castView(view, R.id.img_search_new_is_tb, "field 'img_search_new_is_tb'");
        view = finder.findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        target.item_recycler_goods_name = finder.castView(view, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        // The activity-tag container and its image are bound separately, because bindGoods hides
        // the container but swaps only the image's background.
        view = finder.findRequiredView(source, R.id.linear_recycler_goods_ac_tag_base, "field 'linear_recycler_goods_ac_tag_base'");
        target.linear_recycler_goods_ac_tag_base = finder.castView(view, R.id.linear_recycler_goods_ac_tag_base, "field 'linear_recycler_goods_ac_tag_base'");
        view = finder.findRequiredView(source, R.id.img_recycler_goods_ac_tag, "field 'img_recycler_goods_ac_tag'");
        target.img_recycler_goods_ac_tag = finder.castView(view, R.id.img_recycler_goods_ac_tag, "field 'img_recycler_goods_ac_tag'");
        view = finder.findRequiredView(source, R.id.linear_recycler_subtitle_base, "field 'linear_recycler_subtitle_base'");
        target.linear_recycler_subtitle_base = finder.castView(view, R.id.linear_recycler_subtitle_base, "field 'linear_recycler_subtitle_base'");
        view = finder.findRequiredView(source, R.id.tv_recycler_subtitle, "field 'tv_recycler_subtitle'");
        target.tv_recycler_subtitle = finder.castView(view, R.id.tv_recycler_subtitle, "field 'tv_recycler_subtitle'");
        // This is the row holding the original price and sales. bindGoods makes it INVISIBLE
        // rather than GONE when no coupon applies, so its space stays reserved.
        view = finder.findRequiredView(source, R.id.linear_original_sale_base, "field 'linear_original_sale_base'");
        target.linear_original_sale_base = finder.castView(view, R.id.linear_original_sale_base, "field 'linear_original_sale_base'");
        view = finder.findRequiredView(source, R.id.linear_search_new_original_base, "field 'linear_search_new_original_base'");
        target.linear_search_new_original_base = finder.castView(view, R.id.linear_search_new_original_base, "field 'linear_search_new_original_base'");
        view = finder.findRequiredView(source, R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'");
        target.tv_recycler_goods_price_original_remind = finder.castView(view, R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'");
        view = finder.findRequiredView(source, R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'");
        target.tv_recycler_goods_price_original = finder.castView(view, R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'");
        view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
        target.item_normal_recycler_tv_sale_num = finder.castView(view, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
        view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
        target.item_normal_recycler_tv_goods_price_tag = finder.castView(view, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
        view = finder.findRequiredView(source, R.id.tv_recycler_goods_price_1, "field 'tv_recycler_goods_price_1'");
        target.tv_recycler_goods_price_1 = finder.castView(view, R.id.tv_recycler_goods_price_1, "field 'tv_recycler_goods_price_1'");
        // The sales-only row and its own sales text view appear in place of the row above when the
        // coupon value is empty or "0". The same formatted count is written into both sales views.
        view = finder.findRequiredView(source, R.id.linear_search_new_sale_base1, "field 'linear_search_new_sale_base1'");
        target.linear_search_new_sale_base1 = finder.castView(view, R.id.linear_search_new_sale_base1, "field 'linear_search_new_sale_base1'");
        view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_sale_num1, "field 'item_normal_recycler_tv_sale_num1'");
        target.item_normal_recycler_tv_sale_num1 = finder.castView(view, R.id.item_normal_recycler_tv_sale_num1, "field 'item_normal_recycler_tv_sale_num1'");
        // The coupon views are bound last; bindGoods removes the whole container for items without
        // a coupon.
        view = finder.findRequiredView(source, R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'");
        target.linear_recycler_goods_coupon_base = finder.castView(view, R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'");
        view = finder.findRequiredView(source, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
        target.tv_recycler_goods_coupon_value = finder.castView(view, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
        view = finder.findRequiredView(source, R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'");
        target.tv_recycler_coupon = finder.castView(view, R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'");
    }

    /**
     * Clears all 21 fields assigned in bind so the holder drops its references to the item's
     * views; bind and unbind must list the same fields.
     */
    @Override
    public void unbind(T target) {
        target.item_recycler_goods_pic = null;
        target.item_normal_recycler_linear_video_tag = null;
        target.item_normal_recycler_name_tag = null;
        target.img_search_new_is_tb = null;
        target.item_recycler_goods_name = null;
        target.linear_recycler_goods_ac_tag_base = null;
        target.img_recycler_goods_ac_tag = null;
        target.linear_recycler_subtitle_base = null;
        target.tv_recycler_subtitle = null;
        target.linear_original_sale_base = null;
        target.linear_search_new_original_base = null;
        target.tv_recycler_goods_price_original_remind = null;
        target.tv_recycler_goods_price_original = null;
        target.item_normal_recycler_tv_sale_num = null;
        target.item_normal_recycler_tv_goods_price_tag = null;
        target.tv_recycler_goods_price_1 = null;
        target.linear_search_new_sale_base1 = null;
        target.item_normal_recycler_tv_sale_num1 = null;
        target.linear_recycler_goods_coupon_base = null;
        target.tv_recycler_goods_coupon_value = null;
        target.tv_recycler_coupon = null;
    }
}
