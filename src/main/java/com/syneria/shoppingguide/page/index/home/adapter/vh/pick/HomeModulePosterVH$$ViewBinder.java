/*
 * Connects the poster holder's three view fields to views in its layout. bind looks up each view
 * by id in the source view and casts it to the field's type. unbind clears the same three fields.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class HomeModulePosterVH$$ViewBinder<T extends HomeModulePosterVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail, and the quoted field description names the
        // field that could not be bound.
        target.relative_home_modules_poster_base = finder.castView(finder.findRequiredView(source, R.id.x7, "field 'relative_home_modules_poster_base'"), R.id.x7, "field 'relative_home_modules_poster_base'");
        target.home_modules_poster = finder.castView(finder.findRequiredView(source, R.id.fg, "field 'home_modules_poster'"), R.id.fg, "field 'home_modules_poster'");
        target.home_modules_linear_close = finder.castView(finder.findRequiredView(source, R.id.ff, "field 'home_modules_linear_close'"), R.id.ff, "field 'home_modules_linear_close'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its references to the layout's views.
        target.relative_home_modules_poster_base = null;
        target.home_modules_poster = null;
        target.home_modules_linear_close = null;
    }
}
