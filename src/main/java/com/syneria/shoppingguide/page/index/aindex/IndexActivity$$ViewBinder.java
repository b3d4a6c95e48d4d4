/*
 * Connects the thirteen widget fields of IndexActivity to views found by id in the given source,
 * and releases them again. bind looks up each view, casts it to the field's type and assigns it.
 * unbind nulls the same thirteen fields. IndexActivity hands most of these views out through its
 * accessors, so those accessors only return views between bind and unbind.
 */
package com.syneria.shoppingguide.page.index.aindex;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.NoScrollViewPager;
import com.syneria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks one of these ids, bind fails with the quoted
   * field name instead of leaving that field null, and the bindings after it in the list are never
   * reached.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.b3, "field 'btnRemoveTest'");
    // The explicit type argument fixes the cast target. A view of another type under this id fails
    // the cast, and the failure reports the field description.
    target.btnRemoveTest = finder.<Button>castView(view, R.id.b3, "field 'btnRemoveTest'");
    view = finder.findRequiredView(source, R.id.b2, "field 'btnAddTest'");
    target.btnAddTest = finder.<Button>castView(view, R.id.b2, "field 'btnAddTest'");
    view = finder.findRequiredView(source, R.id.ie, "field 'indexViewPager'");
    // IndexActivity.initData looks this same id up again with findViewById and overwrites the
    // value stored here.
    target.indexViewPager = finder.<NoScrollViewPager>castView(view, R.id.ie, "field 'indexViewPager'");
    view = finder.findRequiredView(source, R.id.es, "field 'frameTabBac'");
    target.frameTabBac = finder.<FrameLayout>castView(view, R.id.es, "field 'frameTabBac'");
    view = finder.findRequiredView(source, R.id.wq, "field 'recIndicator'");
    target.recIndicator = finder.<RecyclerIndicatorView>castView(view, R.id.wq, "field 'recIndicator'");
    view = finder.findRequiredView(source, R.id.x9, "field 'relativeIndexAdBase'");
    target.relativeIndexAdBase = finder.<LinearLayout>castView(view, R.id.x9, "field 'relativeIndexAdBase'");
    view = finder.findRequiredView(source, R.id.g1, "field 'imageIndexAdReminder'");
    target.imageIndexAdReminder = finder.<ImageView>castView(view, R.id.g1, "field 'imageIndexAdReminder'");
    view = finder.findRequiredView(source, R.id.pj, "field 'linearIndexAdClose'");
    target.linearIndexAdClose = finder.<LinearLayout>castView(view, R.id.pj, "field 'linearIndexAdClose'");
    view = finder.findRequiredView(source, R.id.g0, "field 'imageIndexAdClose'");
    target.imageIndexAdClose = finder.<ImageView>castView(view, R.id.g0, "field 'imageIndexAdClose'");
    view = finder.findRequiredView(source, R.id.xv, "field 'relative_tools_user_dialog_base'");
    // The user-popup group of four views ends the list. IndexActivity exposes its base layout,
    // close layout and content image through getters, but not the close image.
    target.relative_tools_user_dialog_base = finder.<LinearLayout>castView(view, R.id.xv, "field 'relative_tools_user_dialog_base'");
    view = finder.findRequiredView(source, R.id.gg, "field 'image_tools_user_dialog_content'");
    target.image_tools_user_dialog_content = finder.<ImageView>castView(view, R.id.gg, "field 'image_tools_user_dialog_content'");
    view = finder.findRequiredView(source, R.id.ud, "field 'linear_tools_user_dialog_close'");
    target.linear_tools_user_dialog_close = finder.<LinearLayout>castView(view, R.id.ud, "field 'linear_tools_user_dialog_close'");
    view = finder.findRequiredView(source, R.id.gf, "field 'image_tools_user_dialog_close'");
    target.image_tools_user_dialog_close = finder.<ImageView>castView(view, R.id.gf, "field 'image_tools_user_dialog_close'");
  }

  /**
   * Nulls exactly the fields bind assigned; a new field in bind needs its own line here.
   */
  @Override public void unbind(T target) {
    target.btnRemoveTest = null;
    target.btnAddTest = null;
    target.indexViewPager = null;
    target.frameTabBac = null;
    target.recIndicator = null;
    target.relativeIndexAdBase = null;
    target.imageIndexAdReminder = null;
    target.linearIndexAdClose = null;
    target.imageIndexAdClose = null;
    target.relative_tools_user_dialog_base = null;
    target.image_tools_user_dialog_content = null;
    target.linear_tools_user_dialog_close = null;
    target.image_tools_user_dialog_close = null;
  }
}
