/*
 * Connects each view field of ForecastGoodsListActivity to the view with the matching id in the
 * inflated layout, and releases those references again. bind runs one lookup-then-cast pair per
 * field, twenty-three in all, covering the header, goods grid, swipe layout, floating button,
 * error, loading and empty-recommendation views. unbind sets the same twenty-three fields back to
 * null. bind must run after the layout has been inflated into source, or the first required lookup
 * fails.
 */
package com.syneria.shoppingguide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * The type parameter lets this binder serve ForecastGoodsListActivity or any subclass of it,
 * because every field access goes through T.
 */
public class ForecastGoodsListActivity$$ViewBinder<T extends ForecastGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when source has no view with that id. Binding then stops at
   * that field, and fields assigned earlier in the list stay set. The quoted string only names the
   * field in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds the untyped view only until castView assigns it to its
    // typed field.
    View view;
    view = finder.findRequiredView(source, R.id.a37, "field 'tvGoodsListTitle'");
    // castView converts the found view to the field's declared type, here a TextView. If the view
    // in the layout has another type, it fails and reports the same field name.
    target.tvGoodsListTitle = finder.castView(view, R.id.a37, "field 'tvGoodsListTitle'");
    view = finder.findRequiredView(source, R.id.g7, "field 'imageLeftBack'");
    target.imageLeftBack = finder.castView(view, R.id.g7, "field 'imageLeftBack'");
    view = finder.findRequiredView(source, R.id.q6, "field 'linearRightBack'");
    target.linearRightBack = finder.castView(view, R.id.q6, "field 'linearRightBack'");
    view = finder.findRequiredView(source, R.id.vq, "field 'orderByView'");
    target.orderByView = finder.castView(view, R.id.vq, "field 'orderByView'");
    view = finder.findRequiredView(source, R.id.a03, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.a03, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.x1, "field 'relativeFloatBtn'");
    target.relativeFloatBtn = finder.castView(view, R.id.x1, "field 'relativeFloatBtn'");
    view = finder.findRequiredView(source, R.id.o_, "field 'linearFloatBtnNum'");
    target.linearFloatBtnNum = finder.castView(view, R.id.o_, "field 'linearFloatBtnNum'");
    view = finder.findRequiredView(source, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
    target.tvFloatBtnNumCurrent = finder.castView(view, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
    view = finder.findRequiredView(source, R.id.a2q, "field 'tvFloatBtnNumTotal'");
    target.tvFloatBtnNumTotal = finder.castView(view, R.id.a2q, "field 'tvFloatBtnNumTotal'");
    view = finder.findRequiredView(source, R.id.oa, "field 'linearFloatBtnToTop'");
    target.linearFloatBtnToTop = finder.castView(view, R.id.oa, "field 'linearFloatBtnToTop'");
    view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.ck, "field 'tvLoadingMessage'");
    target.tvLoadingMessage = finder.castView(view, R.id.ck, "field 'tvLoadingMessage'");
    // This and the six bindings after it cover the empty-state views. The GatherGoodsListActivity
    // binder has no counterpart for them.
    view = finder.findRequiredView(source, R.id.o5, "field 'linearEmptyRecommendTop'");
    target.linearEmptyRecommendTop = finder.castView(view, R.id.o5, "field 'linearEmptyRecommendTop'");
    view = finder.findRequiredView(source, R.id.ax, "field 'btnEmptyToShopping'");
    target.btnEmptyToShopping = finder.castView(view, R.id.ax, "field 'btnEmptyToShopping'");
    view = finder.findRequiredView(source, R.id.o4, "field 'linearEmptyRecommendTag'");
    target.linearEmptyRecommendTag = finder.castView(view, R.id.o4, "field 'linearEmptyRecommendTag'");
    view = finder.findRequiredView(source, R.id.wl, "field 'recyclerEmptyRecommend'");
    target.recyclerEmptyRecommend = finder.castView(view, R.id.wl, "field 'recyclerEmptyRecommend'");
    view = finder.findRequiredView(source, R.id.x0, "field 'relativeEmptyBase'");
    target.relativeEmptyBase = finder.castView(view, R.id.x0, "field 'relativeEmptyBase'");
    view = finder.findRequiredView(source, R.id.a2g, "field 'tvEmptyReminder'");
    target.tvEmptyReminder = finder.castView(view, R.id.a2g, "field 'tvEmptyReminder'");
    view = finder.findRequiredView(source, R.id.a2h, "field 'tvEmptyReminderSub'");
    target.tvEmptyReminderSub = finder.castView(view, R.id.a2h, "field 'tvEmptyReminderSub'");
  }

  /**
   * Must list exactly the fields bind assigns, so the activity no longer references the old views
   * after unbinding. It only clears the references and leaves any listeners set on those views
   * untouched.
   */
  @Override
  public void unbind(T target) {
    target.tvGoodsListTitle = null;
    target.imageLeftBack = null;
    target.linearRightBack = null;
    target.orderByView = null;
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.relativeFloatBtn = null;
    target.linearFloatBtnNum = null;
    target.tvFloatBtnNumCurrent = null;
    target.tvFloatBtnNumTotal = null;
    target.linearFloatBtnToTop = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
    target.tvLoadingMessage = null;
    target.linearEmptyRecommendTop = null;
    target.btnEmptyToShopping = null;
    target.linearEmptyRecommendTag = null;
    target.recyclerEmptyRecommend = null;
    target.relativeEmptyBase = null;
    target.tvEmptyReminder = null;
    target.tvEmptyReminderSub = null;
  }
}
