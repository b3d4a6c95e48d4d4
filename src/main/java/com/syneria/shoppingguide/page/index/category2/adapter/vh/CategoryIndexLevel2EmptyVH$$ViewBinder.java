/*
 * Binds the spacer row's single view by id and clears it on unbind.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class CategoryIndexLevel2EmptyVH$$ViewBinder<T extends CategoryIndexLevel2EmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.a9j, "field 'vEmpty'");
        // No cast is needed here because the field is declared as a plain View.
        target.vEmpty = view;
    }

    @Override
    public void unbind(T target) {
        target.vEmpty = null;
    }
}
