/*
 * Binds and releases the view fields of SnapUpListFragment for ButterKnife. bind looks up each of
 * the seven views by resource id in the source, and findRequiredView fails if one is absent. It
 * then casts each view to the declared type of its field; the quoted string names the field in
 * error messages. unbind sets the same seven fields to null. The fragment calls ButterKnife.bind
 * in onCreateView and ButterKnife.unbind in onDestroyView, and those calls reach these two
 * methods.
 */
package com.syneria.shoppingguide.page.rank;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id here must match the @Bind annotation on the same field in the fragment. Change
        // both together when a layout id changes.
        view = finder.findRequiredView(source, R.id.a03, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.a03, "field 'recyclerGoodsList'");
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
        view = finder.findRequiredView(source, R.id.x0, "field 'relativeEmptyBase'");
        target.relativeEmptyBase = finder.castView(view, R.id.x0, "field 'relativeEmptyBase'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
