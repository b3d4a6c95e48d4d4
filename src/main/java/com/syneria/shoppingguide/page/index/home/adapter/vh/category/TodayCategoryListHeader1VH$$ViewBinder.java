/*
 * Connects the three views of a TodayCategoryListHeader1VH to its fields. bind looks up each view
 * by resource id in the source and assigns it to the target, and unbind sets the same three fields
 * back to null.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.category;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.NoScrollGridView;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a missing view is reported when the holder is bound rather than later.
    view = finder.findRequiredView(source, R.id.ft, "field 'ivCategoryBanner'");
    target.ivCategoryBanner = finder.castView(view, R.id.ft, "field 'ivCategoryBanner'");
    view = finder.findRequiredView(source, R.id.f1, "field 'gridCategoryLevel2'");
    target.gridCategoryLevel2 = finder.castView(view, R.id.f1, "field 'gridCategoryLevel2'");
    view = finder.findRequiredView(source, R.id.a9i, "field 'vDivide'");
    // vDivide is a plain View, so the found view is assigned without a cast.
    target.vDivide = view;
  }

  @Override
  public void unbind(T target) {
    target.ivCategoryBanner = null;
    target.gridCategoryLevel2 = null;
    target.vDivide = null;
  }
}
