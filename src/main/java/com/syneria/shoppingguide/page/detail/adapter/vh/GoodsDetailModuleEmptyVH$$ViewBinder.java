/*
 * Binder for the empty bottom holder: bind looks up the FrameLayout by id, failing if it is absent
 * or of another type, and unbind clears the field.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class GoodsDetailModuleEmptyVH$$ViewBinder<T extends GoodsDetailModuleEmptyVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.frame_empty_base = finder.castView((View) finder.findRequiredView(source, R.id.er, "field 'frame_empty_base'"), R.id.er, "field 'frame_empty_base'");
  }

  @Override
  public void unbind(T target) {
    target.frame_empty_base = null;
  }
}
