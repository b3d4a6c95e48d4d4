/*
 * Connects the seven @Bind view fields of IndexNineNewFragment to views found in its layout, and
 * clears them again. ButterKnife calls bind to fill the fields and unbind, reached through
 * ButterKnife.unbind in the fragment's onDestroyView, to release them.
 */
package com.syneria.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each line looks up a view by id in source and casts it to the field's type; findRequiredView
     * throws if the id is absent, naming the quoted field, so a layout missing any of these ids
     * fails at bind time rather than later through a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source, R.id.wt, "field 'recyclerNineNewNavigation'"), R.id.wt, "field 'recyclerNineNewNavigation'");
        target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.a06, "field 'indicatorBase'"), R.id.a06, "field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.a_e, "field 'viewpager'"), R.id.a_e, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.q9, "field 'linearLoading'"), R.id.q9, "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'"), R.id.qe, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'"), R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'"), R.id.b0, "field 'btnErrorReload'");
    }

    /**
     * Nulling the fields drops the fragment's references to the destroyed views; afterwards the
     * fragment getters that return these fields give null.
     */
    @Override
    public void unbind(T target) {
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
