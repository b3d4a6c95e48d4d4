/*
 * Binds the icon row's cover image and name text by id, casting each view to the field's type, and
 * sets both fields to null on unbind.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class CategoryIndexLevel2IconVH$$ViewBinder<T extends CategoryIndexLevel2IconVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.e_, "field 'mFivCover'");
        target.mFivCover = finder.castView(view, R.id.e_, "field 'mFivCover'");
        view = finder.findRequiredView(source, R.id.a1b, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.a1b, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        target.mFivCover = null;
        target.mTvName = null;
    }
}
