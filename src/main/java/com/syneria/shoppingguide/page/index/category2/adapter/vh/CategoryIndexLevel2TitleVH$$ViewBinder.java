/*
 * Binds the title row's five views (the container, the leading image, the title text, the "more"
 * image and the "more" text) by looking up each required id and casting it to the field's type.
 * unbind sets all five fields to null.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class CategoryIndexLevel2TitleVH$$ViewBinder<T extends CategoryIndexLevel2TitleVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required, so the layout must contain all five ids or binding fails.
        view = finder.findRequiredView(source, R.id.nn, "field 'linear_category_pro_level2_title_base'");
        target.linear_category_pro_level2_title_base = finder.castView(view, R.id.nn, "field 'linear_category_pro_level2_title_base'");
        view = finder.findRequiredView(source, R.id.i7, "field 'imgTitleImg'");
        target.imgTitleImg = finder.castView(view, R.id.i7, "field 'imgTitleImg'");
        view = finder.findRequiredView(source, R.id.a8f, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.a8f, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.h4, "field 'imgMoreImg'");
        target.imgMoreImg = finder.castView(view, R.id.h4, "field 'imgMoreImg'");
        view = finder.findRequiredView(source, R.id.a4f, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.a4f, "field 'mTvMore'");
    }

    /**
     * Clearing the fields releases the views once the holder is unbound.
     */
    @Override
    public void unbind(T target) {
        target.linear_category_pro_level2_title_base = null;
        target.imgTitleImg = null;
        target.mTvTitle = null;
        target.imgMoreImg = null;
        target.mTvMore = null;
    }
}
