/*
 * Binds the fragment's view fields: for each one, bind looks up the view by resource id in the
 * source, casts it to the field's type and stores it on the target, and unbind sets every field
 * back to null. ButterKnife's required lookup fails when a view is absent, and the quoted field
 * name is used in that error message.
 */
package com.syneria.shoppingguide.page.index.category1;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field being bound, so a failed lookup or cast points at
        // the field that was affected.
        target.linearSearchKeywordBac = finder.castView(finder.findRequiredView(source, R.id.u3, "field 'linearSearchKeywordBac'"), R.id.u3, "field 'linearSearchKeywordBac'");
        target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.a7a, "field 'tvSearch'"), R.id.a7a, "field 'tvSearch'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.q9, "field 'linearLoading'"), R.id.q9, "field 'linearLoading'");
        target.linearCategoryBase = finder.castView(finder.findRequiredView(source, R.id.nj, "field 'linearCategoryBase'"), R.id.nj, "field 'linearCategoryBase'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'"), R.id.qe, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'"), R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'"), R.id.b0, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to views. IndexCategoryPro1Fg
        // triggers this through ButterKnife.unbind in onDestroyView, and its own null checks rely
        // on these fields being null afterwards.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearLoading = null;
        target.linearCategoryBase = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
