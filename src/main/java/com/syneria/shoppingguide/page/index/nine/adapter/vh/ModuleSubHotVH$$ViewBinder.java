/*
 * Wires the three views of a ModuleSubHotVH into its package-private fields: bind finds each view
 * in the source by resource id and casts it to the field's type, and unbind clears the same
 * fields. ButterKnife locates this class from the holder's class name plus the $$ViewBinder
 * suffix.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class ModuleSubHotVH$$ViewBinder<T extends ModuleSubHotVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted field text goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.rx, "field 'linear_recycler_module_title_base'");
    target.linear_recycler_module_title_base = finder.castView(view, R.id.rx, "field 'linear_recycler_module_title_base'");
    view = finder.findRequiredView(source, R.id.a6n, "field 'tv_recycler_module_title'");
    target.tv_recycler_module_title = finder.castView(view, R.id.a6n, "field 'tv_recycler_module_title'");
    view = finder.findRequiredView(source, R.id.ke, "field 'mRecyclerViewHot'");
    target.mRecyclerViewHot = finder.castView(view, R.id.ke, "field 'mRecyclerViewHot'");
  }

  @Override public void unbind(T target) {
    target.linear_recycler_module_title_base = null;
    target.tv_recycler_module_title = null;
    target.mRecyclerViewHot = null;
  }
}
