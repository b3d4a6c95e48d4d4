/*
 * Binds each view field of IndexCollectFragment to the view with a given resource id inside a
 * source object, and clears those fields again. bind looks up every id through the Finder with
 * findRequiredView, then casts the result to the field's declared type with castView. The quoted
 * field description is what the Finder puts in its error message when a view is missing or has the
 * wrong type. unbind sets the same 33 fields back to null, so the fragment holds no view
 * references after its view is torn down.
 */
package com.syneria.shoppingguide.page.index.favorite;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * The type parameter lets this binder fill any subclass of IndexCollectFragment. Fields are
 * assigned directly, so each bound field must be non-private and visible from this package.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the fragment passes in. Every lookup here is required, so one absent id
   * stops the bind with an exception from the Finder. Fields assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup; only the cast result is stored on the target.
    View view;
    // Header widgets come first: the title text and the back container.
    view = finder.findRequiredView(source, R.id.a37, "field 'tvGoodsListTitle'");
    target.tvGoodsListTitle = finder.castView(view, R.id.a37, "field 'tvGoodsListTitle'");
    view = finder.findRequiredView(source, R.id.q6, "field 'linearRightBack'");
    target.linearRightBack = finder.castView(view, R.id.q6, "field 'linearRightBack'");
    // The manage container and its text are bound separately, so the container can be shown or
    // hidden while the text is changed on its own.
    view = finder.findRequiredView(source, R.id.nq, "field 'linear_collect_manage'");
    target.linear_collect_manage = finder.castView(view, R.id.nq, "field 'linear_collect_manage'");
    view = finder.findRequiredView(source, R.id.a1v, "field 'tv_collect_manage'");
    target.tv_collect_manage = finder.castView(view, R.id.a1v, "field 'tv_collect_manage'");
    // Invalid row: its base container, checkbox container, checkbox, and the remind, bracket,
    // count and bracket texts.
    view = finder.findRequiredView(source, R.id.pl, "field 'linear_invalid_base'");
    target.linear_invalid_base = finder.castView(view, R.id.pl, "field 'linear_invalid_base'");
    view = finder.findRequiredView(source, R.id.pm, "field 'linear_invalid_cbx'");
    target.linear_invalid_cbx = finder.castView(view, R.id.pm, "field 'linear_invalid_cbx'");
    view = finder.findRequiredView(source, R.id.bi, "field 'checkbox_collect_invalid'");
    target.checkbox_collect_invalid = finder.castView(view, R.id.bi, "field 'checkbox_collect_invalid'");
    view = finder.findRequiredView(source, R.id.a1u, "field 'tv_collect_invalid_remind'");
    target.tv_collect_invalid_remind = finder.castView(view, R.id.a1u, "field 'tv_collect_invalid_remind'");
    view = finder.findRequiredView(source, R.id.a1r, "field 'tv_collect_invalid_bracket1'");
    target.tv_collect_invalid_bracket1 = finder.castView(view, R.id.a1r, "field 'tv_collect_invalid_bracket1'");
    view = finder.findRequiredView(source, R.id.a1t, "field 'tv_collect_invalid_num'");
    target.tv_collect_invalid_num = finder.castView(view, R.id.a1t, "field 'tv_collect_invalid_num'");
    view = finder.findRequiredView(source, R.id.a1s, "field 'tv_collect_invalid_bracket2'");
    target.tv_collect_invalid_bracket2 = finder.castView(view, R.id.a1s, "field 'tv_collect_invalid_bracket2'");
    // The all row repeats the invalid row's six-widget pattern under its own ids, with its own
    // checkbox and count text.
    view = finder.findRequiredView(source, R.id.nb, "field 'linear_all_base'");
    target.linear_all_base = finder.castView(view, R.id.nb, "field 'linear_all_base'");
    view = finder.findRequiredView(source, R.id.nc, "field 'linear_all_cbx'");
    target.linear_all_cbx = finder.castView(view, R.id.nc, "field 'linear_all_cbx'");
    view = finder.findRequiredView(source, R.id.bh, "field 'checkbox_collect_all'");
    target.checkbox_collect_all = finder.castView(view, R.id.bh, "field 'checkbox_collect_all'");
    view = finder.findRequiredView(source, R.id.a1q, "field 'tv_collect_all_remind'");
    target.tv_collect_all_remind = finder.castView(view, R.id.a1q, "field 'tv_collect_all_remind'");
    view = finder.findRequiredView(source, R.id.a1n, "field 'tv_collect_all_bracket1'");
    target.tv_collect_all_bracket1 = finder.castView(view, R.id.a1n, "field 'tv_collect_all_bracket1'");
    view = finder.findRequiredView(source, R.id.a1p, "field 'tv_collect_all_num'");
    target.tv_collect_all_num = finder.castView(view, R.id.a1p, "field 'tv_collect_all_num'");
    view = finder.findRequiredView(source, R.id.a1o, "field 'tv_collect_all_bracket2'");
    target.tv_collect_all_bracket2 = finder.castView(view, R.id.a1o, "field 'tv_collect_all_bracket2'");
    // Container of the delete action, bound like the others even when hidden.
    view = finder.findRequiredView(source, R.id.np, "field 'linear_collect_delete'");
    target.linear_collect_delete = finder.castView(view, R.id.np, "field 'linear_collect_delete'");
    // castView infers its target type from the field, so recyclerGoodsList must be a RecyclerView
    // and mSwipeToLoadLayout a SwipeToLoadLayout in the layout. Any other class fails at bind time
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.a03, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.a03, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
    // Floating button group: outer container, page-number container, current and total texts, and
    // the back-to-top container.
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
    // State panels follow: error reload with its settings text and button, loading with its
    // message, and not-logged-in with its login text.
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
    view = finder.findRequiredView(source, R.id.qh, "field 'linear_not_login'");
    target.linear_not_login = finder.castView(view, R.id.qh, "field 'linear_not_login'");
    view = finder.findRequiredView(source, R.id.b4, "field 'btn_to_login'");
    target.btn_to_login = finder.castView(view, R.id.b4, "field 'btn_to_login'");
  }

  /**
   * Nulls the same fields that bind set, in the same order. It only drops references and changes
   * no view state.
   */
  @Override public void unbind(T target) {
    target.tvGoodsListTitle = null;
    target.linearRightBack = null;
    target.linear_collect_manage = null;
    target.tv_collect_manage = null;
    target.linear_invalid_base = null;
    target.linear_invalid_cbx = null;
    target.checkbox_collect_invalid = null;
    target.tv_collect_invalid_remind = null;
    target.tv_collect_invalid_bracket1 = null;
    target.tv_collect_invalid_num = null;
    target.tv_collect_invalid_bracket2 = null;
    target.linear_all_base = null;
    target.linear_all_cbx = null;
    target.checkbox_collect_all = null;
    target.tv_collect_all_remind = null;
    target.tv_collect_all_bracket1 = null;
    target.tv_collect_all_num = null;
    target.tv_collect_all_bracket2 = null;
    target.linear_collect_delete = null;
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
    target.linear_not_login = null;
    target.btn_to_login = null;
  }
}
