/*
 * Connects the container layout and the ConvenientBanner of a HomeModuleBannerVH to its fields by
 * resource id in bind, and clears both fields in unbind.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app360859.R;

public class HomeModuleBannerVH$$ViewBinder<T extends HomeModuleBannerVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent. castView then
    // converts the result to the field's declared type.
    view = finder.findRequiredView(source, R.id.p_, "field 'linear_home_modules_banner_base'");
    target.linear_home_modules_banner_base = finder.castView(view, R.id.p_, "field 'linear_home_modules_banner_base'");
    view = finder.findRequiredView(source, R.id.fe, "field 'home_modules_banner'");
    target.home_modules_banner = finder.castView(view, R.id.fe, "field 'home_modules_banner'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields lets the holder drop its references to the views once they are
    // released.
    target.linear_home_modules_banner_base = null;
    target.home_modules_banner = null;
  }
}
