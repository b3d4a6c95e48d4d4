/*
 * Binds the banner row's two views: for each field it looks up the required view in the source by
 * id, casts it to the field's type and assigns it. unbind clears both fields so the holder stops
 * referencing the views.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class CategoryIndexLevel2BannerVH$$ViewBinder<T extends CategoryIndexLevel2BannerVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // With findRequiredView, a layout that lacks this id is an error at bind time instead of a
        // null field.
        view = finder.findRequiredView(source, R.id.nm, "field 'linearBannerBase'");
        target.linearBannerBase = finder.castView(view, R.id.nm, "field 'linearBannerBase'");
        view = finder.findRequiredView(source, R.id.go, "field 'imgBanner'");
        target.imgBanner = finder.castView(view, R.id.go, "field 'imgBanner'");
    }

    @Override
    public void unbind(T target) {
        target.linearBannerBase = null;
        target.imgBanner = null;
    }
}
