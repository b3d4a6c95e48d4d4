/*
 * Binds the fragment's left list, pull-to-refresh layout and right grid to its fields by resource
 * id, and nulls them again in unbind.
 */
package com.syneria.shoppingguide.page.index.category;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class IndexCategoryProFragment$$ViewBinder<T extends IndexCategoryProFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes the same id to find and to cast. The quoted field name only labels
        // the error ButterKnife raises when the view is absent.
        target.mErvLevel1 = finder.castView(finder.findRequiredView(source, R.id.du, "field 'mErvLevel1'"), R.id.du, "field 'mErvLevel1'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'"), R.id.a00, "field 'mSwipeToLoadLayout'");
        target.mErvLevel2 = finder.castView(finder.findRequiredView(source, R.id.a03, "field 'mErvLevel2'"), R.id.a03, "field 'mErvLevel2'");
    }

    @Override
    public void unbind(T target) {
        target.mErvLevel1 = null;
        target.mSwipeToLoadLayout = null;
        target.mErvLevel2 = null;
    }
}
