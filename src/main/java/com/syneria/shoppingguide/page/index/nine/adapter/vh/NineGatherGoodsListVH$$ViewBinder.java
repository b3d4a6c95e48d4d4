/*
 * Assigns the fourteen views of a NineGatherGoodsListVH to its package-private fields and clears
 * them again. bind resolves each view in turn from the source by resource id with
 * findRequiredView, then castView converts it to the declared field type; the quoted field text
 * appears in the exception if a view is missing or of the wrong type. unbind sets the same fields
 * back to null in the same order.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class NineGatherGoodsListVH$$ViewBinder<T extends NineGatherGoodsListVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout without this id fails the whole bind at the first missing view,
    // before later fields are set.
    view = finder.findRequiredView(source, R.id.jy, "field 'item_recycler_goods_pic'");
    target.item_recycler_goods_pic = finder.castView(view, R.id.jy, "field 'item_recycler_goods_pic'");
    view = finder.findRequiredView(source, R.id.jk, "field 'item_normal_recycler_linear_video_tag'");
    target.item_normal_recycler_linear_video_tag = finder.castView(view, R.id.jk, "field 'item_normal_recycler_linear_video_tag'");
    view = finder.findRequiredView(source, R.id.rz, "field 'linear_recycler_rank_base'");
    target.linear_recycler_rank_base = finder.castView(view, R.id.rz, "field 'linear_recycler_rank_base'");
    // The rank row, its first-place image and the rank text are bound together;
    // NineGatherGoodsListVH.bind changes all three for each position.
    view = finder.findRequiredView(source, R.id.hm, "field 'img_recycler_rank_no1'");
    target.img_recycler_rank_no1 = finder.castView(view, R.id.hm, "field 'img_recycler_rank_no1'");
    view = finder.findRequiredView(source, R.id.a6v, "field 'tv_recycler_rank'");
    target.tv_recycler_rank = finder.castView(view, R.id.a6v, "field 'tv_recycler_rank'");
    view = finder.findRequiredView(source, R.id.jx, "field 'item_recycler_goods_name'");
    target.item_recycler_goods_name = finder.castView(view, R.id.jx, "field 'item_recycler_goods_name'");
    view = finder.findRequiredView(source, R.id.a6x, "field 'tv_recycler_sale_num_remind'");
    target.tv_recycler_sale_num_remind = finder.castView(view, R.id.a6x, "field 'tv_recycler_sale_num_remind'");
    view = finder.findRequiredView(source, R.id.a6w, "field 'tv_recycler_sale_num'");
    target.tv_recycler_sale_num = finder.castView(view, R.id.a6w, "field 'tv_recycler_sale_num'");
    // The original price label and value, then the current price, are bound in the order the
    // fields are declared in the holder.
    view = finder.findRequiredView(source, R.id.a5t, "field 'tv_recycler_goods_price_original_remind'");
    target.tv_recycler_goods_price_original_remind = finder.castView(view, R.id.a5t, "field 'tv_recycler_goods_price_original_remind'");
    view = finder.findRequiredView(source, R.id.a5s, "field 'tv_recycler_goods_price_original'");
    target.tv_recycler_goods_price_original = finder.castView(view, R.id.a5s, "field 'tv_recycler_goods_price_original'");
    view = finder.findRequiredView(source, R.id.a5n, "field 'tv_recycler_goods_price'");
    target.tv_recycler_goods_price = finder.castView(view, R.id.a5n, "field 'tv_recycler_goods_price'");
    view = finder.findRequiredView(source, R.id.rt, "field 'linear_recycler_goods_status'");
    target.linear_recycler_goods_status = finder.castView(view, R.id.rt, "field 'linear_recycler_goods_status'");
    view = finder.findRequiredView(source, R.id.a5v, "field 'tv_recycler_goods_status'");
    target.tv_recycler_goods_status = finder.castView(view, R.id.a5v, "field 'tv_recycler_goods_status'");
    view = finder.findRequiredView(source, R.id.hh, "field 'img_recycler_goods_status_ing'");
    target.img_recycler_goods_status_ing = finder.castView(view, R.id.hh, "field 'img_recycler_goods_status_ing'");
  }

  /**
   * Every field bound above is nulled here, so code that reads a field after unbind sees null
   * until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.item_recycler_goods_pic = null;
    target.item_normal_recycler_linear_video_tag = null;
    target.linear_recycler_rank_base = null;
    target.img_recycler_rank_no1 = null;
    target.tv_recycler_rank = null;
    target.item_recycler_goods_name = null;
    target.tv_recycler_sale_num_remind = null;
    target.tv_recycler_sale_num = null;
    target.tv_recycler_goods_price_original_remind = null;
    target.tv_recycler_goods_price_original = null;
    target.tv_recycler_goods_price = null;
    target.linear_recycler_goods_status = null;
    target.tv_recycler_goods_status = null;
    target.img_recycler_goods_status_ing = null;
  }
}
