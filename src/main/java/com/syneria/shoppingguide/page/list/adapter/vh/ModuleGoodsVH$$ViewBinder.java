/*
 * Attaches the thirteen views of a goods row to the matching fields of a ModuleGoodsVH. Each view
 * is looked up by id in the given root and cast to the field's type, and unbind sets all thirteen
 * back to null. The field names in the messages identify which lookup failed.
 */
package com.syneria.shoppingguide.page.list.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class ModuleGoodsVH$$ViewBinder<T extends ModuleGoodsVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error carrying the quoted field name when the id is
    // absent, so a layout missing any of these views cannot be bound. The picture and the video
    // badge come first; ModuleGoodsVH.bindData sizes the picture and shows or hides the badge.
    view = finder.findRequiredView(source, R.id.jj, "field 'item_recycler_goods_pic'");
    target.item_recycler_goods_pic = finder.castView(view, R.id.jj, "field 'item_recycler_goods_pic'");
    view = finder.findRequiredView(source, R.id.jk, "field 'item_normal_recycler_linear_video_tag'");
    target.item_normal_recycler_linear_video_tag = finder.castView(view, R.id.jk, "field 'item_normal_recycler_linear_video_tag'");
    // Next come the name tag container, whose left padding bindData adjusts, and then the name
    // text.
    view = finder.findRequiredView(source, R.id.jl, "field 'item_normal_recycler_name_tag'");
    target.item_normal_recycler_name_tag = finder.castView(view, R.id.jl, "field 'item_normal_recycler_name_tag'");
    view = finder.findRequiredView(source, R.id.jm, "field 'item_recycler_goods_name'");
    target.item_recycler_goods_name = finder.castView(view, R.id.jm, "field 'item_recycler_goods_name'");
    // The original-price label and value, the sales count and the price tag text follow, each
    // filled by bindData.
    view = finder.findRequiredView(source, R.id.a5t, "field 'tv_recycler_goods_price_original_remind'");
    target.tv_recycler_goods_price_original_remind = finder.castView(view, R.id.a5t, "field 'tv_recycler_goods_price_original_remind'");
    view = finder.findRequiredView(source, R.id.a5s, "field 'tv_recycler_goods_price_original'");
    target.tv_recycler_goods_price_original = finder.castView(view, R.id.a5s, "field 'tv_recycler_goods_price_original'");
    view = finder.findRequiredView(source, R.id.jp, "field 'item_normal_recycler_tv_sale_num'");
    target.item_normal_recycler_tv_sale_num = finder.castView(view, R.id.jp, "field 'item_normal_recycler_tv_sale_num'");
    view = finder.findRequiredView(source, R.id.jo, "field 'item_normal_recycler_tv_goods_price_tag'");
    target.item_normal_recycler_tv_goods_price_tag = finder.castView(view, R.id.jo, "field 'item_normal_recycler_tv_goods_price_tag'");
    // Currency sign view, then the after-coupon price text that bindData fills.
    view = finder.findRequiredView(source, R.id.a6o, "field 'tv_recycler_money_flag'");
    target.tv_recycler_money_flag = finder.castView(view, R.id.a6o, "field 'tv_recycler_money_flag'");
    view = finder.findRequiredView(source, R.id.jn, "field 'tv_recycler_goods_price_1'");
    target.tv_recycler_goods_price_1 = finder.castView(view, R.id.jn, "field 'tv_recycler_goods_price_1'");
    // Coupon container, the coupon value text that bindData sets, and the coupon label.
    view = finder.findRequiredView(source, R.id.rr, "field 'linear_recycler_goods_coupon_base'");
    target.linear_recycler_goods_coupon_base = finder.castView(view, R.id.rr, "field 'linear_recycler_goods_coupon_base'");
    view = finder.findRequiredView(source, R.id.a5l, "field 'tv_recycler_goods_coupon_value'");
    target.tv_recycler_goods_coupon_value = finder.castView(view, R.id.a5l, "field 'tv_recycler_goods_coupon_value'");
    view = finder.findRequiredView(source, R.id.a5i, "field 'tv_recycler_coupon'");
    target.tv_recycler_coupon = finder.castView(view, R.id.a5i, "field 'tv_recycler_coupon'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views; a bindData call after
   * this would throw on the null fields.
   */
  @Override public void unbind(T target) {
    target.item_recycler_goods_pic = null;
    target.item_normal_recycler_linear_video_tag = null;
    target.item_normal_recycler_name_tag = null;
    target.item_recycler_goods_name = null;
    target.tv_recycler_goods_price_original_remind = null;
    target.tv_recycler_goods_price_original = null;
    target.item_normal_recycler_tv_sale_num = null;
    target.item_normal_recycler_tv_goods_price_tag = null;
    target.tv_recycler_money_flag = null;
    target.tv_recycler_goods_price_1 = null;
    target.linear_recycler_goods_coupon_base = null;
    target.tv_recycler_goods_coupon_value = null;
    target.tv_recycler_coupon = null;
  }
}
