/*
 * Binds and releases the eight views of the super-coupon home module holder. bind looks each view
 * up by its resource id in the item view and stores it in the holder's package-visible field, and
 * unbind clears the same fields. The ButterKnife.bind call in the holder's constructor is what
 * runs bind.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * Fragment-首页
 * RecyclerView-首页模板适配器
 * <p>
 * 超级券
 */

public class HomeModuleSuperCouponVH$$ViewBinder<T extends HomeModuleSuperCouponVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.linear_home_modules_super_coupon_base = finder.castView(finder.findRequiredView(source, R.id.pf, "field \'linear_home_modules_super_coupon_base\'"), R.id.pf, "field \'linear_home_modules_super_coupon_base\'");
        target.linear_super_coupon_title_base = finder.castView(finder.findRequiredView(source, R.id.ts, "field \'linear_super_coupon_title_base\'"), R.id.ts, "field \'linear_super_coupon_title_base\'");
        target.tv_super_coupon_title = finder.castView(finder.findRequiredView(source, R.id.a8c, "field \'tv_super_coupon_title\'"), R.id.a8c, "field \'tv_super_coupon_title\'");
        target.relative_super_coupon_times_add_base = finder.castView(finder.findRequiredView(source, R.id.xq, "field \'relative_super_coupon_times_add_base\'"), R.id.xq, "field \'relative_super_coupon_times_add_base\'");
        target.tv_super_coupon_get_times_add = finder.castView(finder.findRequiredView(source, R.id.a87, "field \'tv_super_coupon_get_times_add\'"), R.id.a87, "field \'tv_super_coupon_get_times_add\'");
        target.tv_super_coupon_get_times = finder.castView(finder.findRequiredView(source, R.id.a86, "field \'tv_super_coupon_get_times\'"), R.id.a86, "field \'tv_super_coupon_get_times\'");
        target.linear_super_coupon_goods_rec_base = finder.castView(finder.findRequiredView(source, R.id.to, "field \'linear_super_coupon_goods_rec_base\'"), R.id.to, "field \'linear_super_coupon_goods_rec_base\'");
        target.recycler_super_coupon_goods = finder.castView(finder.findRequiredView(source, R.id.ww, "field \'recycler_super_coupon_goods\'"), R.id.ww, "field \'recycler_super_coupon_goods\'");
    }

    @Override
    public void unbind(T target) {
        target.linear_home_modules_super_coupon_base = null;
        target.linear_super_coupon_title_base = null;
        target.tv_super_coupon_title = null;
        target.relative_super_coupon_times_add_base = null;
        target.tv_super_coupon_get_times_add = null;
        target.tv_super_coupon_get_times = null;
        target.linear_super_coupon_goods_rec_base = null;
        target.recycler_super_coupon_goods = null;
    }
}
