/*
 * Connects each @Bind view field of a ModuleGoodsVH to the view with the matching resource id
 * inside the row layout, and later clears those references. ButterKnife.bind in the holder's
 * constructor calls bind, which fills all seventeen fields before the holder's own bind method
 * reads any of them. unbind sets the same seventeen fields back to null. The fields are
 * package-private in ModuleGoodsVH, so this class can assign them directly from the same package.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter.vh;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * Typed on T, so the same binder serves ModuleGoodsVH and any subclass, whose inherited fields it
 * fills the same way.
 */
public class ModuleGoodsVH$$ViewBinder<T extends ModuleGoodsVH> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view handed to ButterKnife.bind, and each lookup searches under it by id.
     * findRequiredView puts the quoted field description in its error when the id is not found,
     * and castView uses it again when the view found is not of the field's type. A layout edit
     * that drops or retypes one of these views therefore fails here, not later as a null inside
     * ModuleGoodsVH.bind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field is looked up on its own, so the order of these assignments does not matter. A
        // new @Bind field needs one more lookup of this shape and a matching null in unbind.
        target.item_recycler_goods_pic = finder.castView(finder.findRequiredView(source, R.id.jy, "field 'item_recycler_goods_pic'"),
                R.id.jy, "field 'item_recycler_goods_pic'");
        target.item_normal_recycler_linear_video_tag = finder.castView(finder.findRequiredView(source, R.id.jk,
                "field 'item_normal_recycler_linear_video_tag'"),
                R.id.jk, "field 'item_normal_recycler_linear_video_tag'");
        target.linear_recycler_tag1_base = finder.castView(finder.findRequiredView(source, R.id.s2, "field 'linear_recycler_tag1_base'"),
                R.id.s2, "field 'linear_recycler_tag1_base'");
        target.tv_recycler_tag1 = finder.castView(finder.findRequiredView(source, R.id.a70, "field 'tv_recycler_tag1'"),
                R.id.a70, "field 'tv_recycler_tag1'");
        target.item_recycler_goods_name = finder.castView(finder.findRequiredView(source, R.id.jx, "field 'item_recycler_goods_name'"),
                R.id.jx, "field 'item_recycler_goods_name'");
        target.item_tv_recycler_goods_intro = finder.castView(finder.findRequiredView(source, R.id.kv, "field 'item_tv_recycler_goods_intro'"),
                R.id.kv, "field 'item_tv_recycler_goods_intro'");
        // The coupon, sold-volume and status containers are bound as well as their text children,
        // because ModuleGoodsVH.bind changes the containers' background or visibility apart from
        // the texts.
        target.linear_recycler_goods_coupon_base = finder.castView(finder.findRequiredView(source, R.id.rr,
                "field 'linear_recycler_goods_coupon_base'"),
                R.id.rr, "field 'linear_recycler_goods_coupon_base'");
        target.tv_recycler_goods_coupon_value = finder.castView(finder.findRequiredView(source, R.id.a5l,
                "field 'tv_recycler_goods_coupon_value'"),
                R.id.a5l, "field 'tv_recycler_goods_coupon_value'");
        target.tv_recycler_coupon = finder.castView(finder.findRequiredView(source, R.id.a5i, "field 'tv_recycler_coupon'"),
                R.id.a5i, "field 'tv_recycler_coupon'");
        target.linear_recycler_sold_volume_base = finder.castView(finder.findRequiredView(source, R.id.s0,
                "field 'linear_recycler_sold_volume_base'"),
                R.id.s0, "field 'linear_recycler_sold_volume_base'");
        target.tv_recycler_sold_volume = finder.castView(finder.findRequiredView(source, R.id.a6y, "field 'tv_recycler_sold_volume'"),
                R.id.a6y, "field 'tv_recycler_sold_volume'");
        target.tv_recycler_money_flag = finder.castView(finder.findRequiredView(source, R.id.a6o, "field 'tv_recycler_money_flag'"),
                R.id.a6o, "field 'tv_recycler_money_flag'");
        target.tv_recycler_goods_price_1 = finder.castView(finder.findRequiredView(source, R.id.a5o, "field 'tv_recycler_goods_price_1'"),
                R.id.a5o, "field 'tv_recycler_goods_price_1'");
        target.tv_recycler_goods_price_tag = finder.castView(finder.findRequiredView(source, R.id.a5u, "field 'tv_recycler_goods_price_tag'"),
                R.id.a5u, "field 'tv_recycler_goods_price_tag'");
        target.linear_recycler_goods_status = finder.castView(finder.findRequiredView(source, R.id.rt, "field 'linear_recycler_goods_status'"),
                R.id.rt, "field 'linear_recycler_goods_status'");
        target.tv_recycler_goods_status = finder.castView(finder.findRequiredView(source, R.id.a5v, "field 'tv_recycler_goods_status'"),
                R.id.a5v, "field 'tv_recycler_goods_status'");
        // This image is bound, but ModuleGoodsVH.bind never changes it, so it keeps whatever the
        // layout gives it.
        target.img_recycler_goods_status_ing = finder.castView(finder.findRequiredView(source, R.id.hh,
                "field 'img_recycler_goods_status_ing'"),
                R.id.hh, "field 'img_recycler_goods_status_ing'");
    }

    /**
     * Drops every reference taken in bind, so the holder no longer keeps these views alive. After
     * this, reading any of these fields in ModuleGoodsVH throws a NullPointerException until bind
     * runs again.
     */
    @Override
    public void unbind(T target) {
        target.item_recycler_goods_pic = null;
        target.item_normal_recycler_linear_video_tag = null;
        target.linear_recycler_tag1_base = null;
        target.tv_recycler_tag1 = null;
        target.item_recycler_goods_name = null;
        target.item_tv_recycler_goods_intro = null;
        target.linear_recycler_goods_coupon_base = null;
        target.tv_recycler_goods_coupon_value = null;
        target.tv_recycler_coupon = null;
        target.linear_recycler_sold_volume_base = null;
        target.tv_recycler_sold_volume = null;
        target.tv_recycler_money_flag = null;
        target.tv_recycler_goods_price_1 = null;
        target.tv_recycler_goods_price_tag = null;
        target.linear_recycler_goods_status = null;
        target.tv_recycler_goods_status = null;
        target.img_recycler_goods_status_ing = null;
    }
}
