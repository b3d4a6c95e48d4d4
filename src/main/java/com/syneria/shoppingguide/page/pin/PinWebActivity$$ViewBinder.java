/*
 * Connects PinWebActivity's ten view fields to the views in its layout and releases them. bind
 * fetches each view by resource id and casts it to the field's declared type, which covers plain
 * widgets as well as the SwipeToLoadLayout refresh container and the AdvancedWebView. unbind nulls
 * the same ten fields so the Activity's views, including the web view, are not kept after
 * teardown.
 */
package com.syneria.shoppingguide.page.pin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;

import im.delight.android.webview.AdvancedWebView;

public class PinWebActivity$$ViewBinder<T extends PinWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id throws with the quoted field name instead of leaving
   * that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc, "field 'linear_pin_web_back'");
    target.linear_pin_web_back = finder.castView(view, R.id.rc, "field 'linear_pin_web_back'");
    view = finder.findRequiredView(source, R.id.a58, "field 'tv_pin_web_title'");
    target.tv_pin_web_title = finder.castView(view, R.id.a58, "field 'tv_pin_web_title'");
    view = finder.findRequiredView(source, R.id.hf, "field 'img_pin_web_title'");
    target.img_pin_web_title = finder.castView(view, R.id.hf, "field 'img_pin_web_title'");
    view = finder.findRequiredView(source, R.id.wb, "field 'progressWebViewAd'");
    target.progressWebViewAd = finder.castView(view, R.id.wb, "field 'progressWebViewAd'");
    // Cast to AdvancedWebView, so the view with this id must be that class or a subclass, or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.a03, "field 'webviewNative'");
    target.webviewNative = finder.castView(view, R.id.a03, "field 'webviewNative'");
    // The refresh container here is the one PinWebActivity later registers as its
    // OnRefreshListener source.
    view = finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
  }

  /**
   * Must null every field that bind assigns; the two lists are kept in step by hand.
   */
  @Override public void unbind(T target) {
    target.linear_pin_web_back = null;
    target.tv_pin_web_title = null;
    target.img_pin_web_title = null;
    target.progressWebViewAd = null;
    target.webviewNative = null;
    target.mSwipeToLoadLayout = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
  }
}
