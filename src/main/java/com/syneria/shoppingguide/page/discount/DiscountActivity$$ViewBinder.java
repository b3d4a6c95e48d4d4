/*
 * Looks up each required view by its resource id in the given source and casts it into the
 * matching field of a DiscountActivity. unbind clears the same seven fields. findRequiredView
 * fails the bind when an id is missing from the layout, so the activity layout must contain all
 * seven ids. The quoted field name is only used in that failure message.
 */
package com.syneria.shoppingguide.page.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the declared field type, so a view of the wrong class
   * under an id also fails here and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.q6, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.q6, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.a8f, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.a8f, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.i6, "field 'img_title'");
    target.img_title = finder.castView(view, R.id.i6, "field 'img_title'");
    view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.a06, "field 'tab'");
    target.tab = finder.castView(view, R.id.a06, "field 'tab'");
  }

  /**
   * Clearing the references lets the activity drop its views once it is torn down. Reading any of
   * these fields after this call gives null.
   */
  @Override public void unbind(T target) {
    target.linear_left_back = null;
    target.tv_title = null;
    target.img_title = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.tab = null;
  }
}
