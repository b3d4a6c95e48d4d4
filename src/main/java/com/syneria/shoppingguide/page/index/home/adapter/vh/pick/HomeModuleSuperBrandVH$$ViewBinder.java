/*
 * Wires the views of the super-brand module holder. bind looks up each view by its resource ID in
 * the given source, casts it to the field's declared type and stores it on the target. unbind
 * clears those same nine fields. ButterKnife.bind on the holder dispatches to this binder, so the
 * fields here must match the holder's @Bind annotations one for one.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * T is bounded by the holder class, so the binder writes the holder's fields directly; those
 * fields therefore cannot be private in the holder.
 */
public class HomeModuleSuperBrandVH$$ViewBinder<T extends com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted field
        // description in its message when an ID is missing from the inflated layout, so binding
        // stops at the first missing view.
        View view;
        view = finder.findRequiredView(source, R.id.pe, "field 'linear_home_modules_super_brand_base'");
        target.linear_home_modules_super_brand_base = finder.castView(view, R.id.pe, "field 'linear_home_modules_super_brand_base'");
        view = finder.findRequiredView(source, R.id.tg, "field 'linear_super_brand_bac'");
        target.linear_super_brand_bac = finder.castView(view, R.id.tg, "field 'linear_super_brand_bac'");
        view = finder.findRequiredView(source, R.id.hz, "field 'img_super_brand_bac'");
        target.img_super_brand_bac = finder.castView(view, R.id.hz, "field 'img_super_brand_bac'");
        view = finder.findRequiredView(source, R.id.tn, "field 'linear_super_brand_title_base'");
        target.linear_super_brand_title_base = finder.castView(view, R.id.tn, "field 'linear_super_brand_title_base'");
        view = finder.findRequiredView(source, R.id.i1, "field 'img_super_brand_store_icon'");
        target.img_super_brand_store_icon = finder.castView(view, R.id.i1, "field 'img_super_brand_store_icon'");
        view = finder.findRequiredView(source, R.id.a85, "field 'tv_super_brand_title'");
        target.tv_super_brand_title = finder.castView(view, R.id.a85, "field 'tv_super_brand_title'");
        view = finder.findRequiredView(source, R.id.a82, "field 'tv_super_brand_subtitle'");
        target.tv_super_brand_subtitle = finder.castView(view, R.id.a82, "field 'tv_super_brand_subtitle'");
        view = finder.findRequiredView(source, R.id.th, "field 'linear_super_brand_goods_rec_base'");
        target.linear_super_brand_goods_rec_base = finder.castView(view, R.id.th, "field 'linear_super_brand_goods_rec_base'");
        view = finder.findRequiredView(source, R.id.wv, "field 'recycler_super_bran_goods'");
        target.recycler_super_bran_goods = finder.castView(view, R.id.wv, "field 'recycler_super_bran_goods'");
    }

    /**
     * Nulls each bound field so the holder no longer references the view tree. Any holder method
     * that touches these views would fail after this until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.linear_home_modules_super_brand_base = null;
        target.linear_super_brand_bac = null;
        target.img_super_brand_bac = null;
        target.linear_super_brand_title_base = null;
        target.img_super_brand_store_icon = null;
        target.tv_super_brand_title = null;
        target.tv_super_brand_subtitle = null;
        target.linear_super_brand_goods_rec_base = null;
        target.recycler_super_bran_goods = null;
    }
}
