/*
 * Connects UserSettingActivity's seven widget fields to the views inflated from its layout, and
 * clears them again. bind looks up each field's view by resource id, then casts it to the field's
 * declared type. unbind nulls every field it set so the Activity's views are not held after
 * teardown.
 */
package com.syneria.shoppingguide.page.personal.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's required-view lookup, so a layout lacking any of these ids
   * throws instead of leaving a null field; the quoted field name is used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.q6, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.q6, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.a91, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.a91, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.ta, "field 'linear_setting_edt_pass'");
    target.linear_setting_edt_pass = finder.castView(view, R.id.ta, "field 'linear_setting_edt_pass'");
    view = finder.findRequiredView(source, R.id.t_, "field 'linear_setting_clear_cache'");
    target.linear_setting_clear_cache = finder.castView(view, R.id.t_, "field 'linear_setting_clear_cache'");
    view = finder.findRequiredView(source, R.id.a7s, "field 'tv_setting_cache_size'");
    target.tv_setting_cache_size = finder.castView(view, R.id.a7s, "field 'tv_setting_cache_size'");
    view = finder.findRequiredView(source, R.id.tb, "field 'linear_setting_notification'");
    target.linear_setting_notification = finder.castView(view, R.id.tb, "field 'linear_setting_notification'");
    view = finder.findRequiredView(source, R.id.a7u, "field 'tv_setting_logout'");
    target.tv_setting_logout = finder.castView(view, R.id.a7u, "field 'tv_setting_logout'");
  }

  /**
   * Nulls exactly the seven fields assigned in bind; a field added to one method needs adding to
   * the other.
   */
  @Override public void unbind(T target) {
    target.linearLeftBack = null;
    target.tvTopTitle = null;
    target.linear_setting_edt_pass = null;
    target.linear_setting_clear_cache = null;
    target.tv_setting_cache_size = null;
    target.linear_setting_notification = null;
    target.tv_setting_logout = null;
  }
}
