/*
 * Connects the empty-module holder's one FrameLayout field to its view when ButterKnife.bind runs
 * in the holder's constructor, and sets it back to null on unbind.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class ModuleEmptyVH$$ViewBinder<T extends ModuleEmptyVH> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, so the field is never left null.
    view = finder.findRequiredView(source, R.id.er, "field 'frame_empty_base'");
    target.frame_empty_base = finder.castView(view, R.id.er, "field 'frame_empty_base'");
  }

  @Override
  public void unbind(T target) {
    target.frame_empty_base = null;
  }
}
