/*
 * Binds and unbinds DdqActivity's view fields for ButterKnife. bind looks up eight views by
 * resource id in the given source, casts each to its field's type and stores it on the target.
 * unbind clears the same eight fields. The quoted field names serve as descriptions in the
 * library's error messages when a required view is absent or of the wrong type.
 */
package com.syneria.shoppingguide.page.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * Assigns the target's fields directly, so those fields in DdqActivity cannot be private.
 */
public class DdqActivity$$ViewBinder<T extends DdqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing, so every id
        // here must exist in the bound view tree.
        view = finder.findRequiredView(source, R.id.q6, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.q6, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.xr, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.xr, "field 'relativeTabBac'");
        view = finder.findRequiredView(source, R.id.wq, "field 'recIndicator'");
        target.recIndicator = finder.castView(view, R.id.wq, "field 'recIndicator'");
        view = finder.findRequiredView(source, R.id.a_e, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.a_e, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references after unbinding keeps the target from holding views it no longer
        // owns.
        target.linear_left_back = null;
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
