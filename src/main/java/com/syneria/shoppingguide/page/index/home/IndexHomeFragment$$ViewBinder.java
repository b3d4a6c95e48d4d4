/*
 * Connects IndexHomeFragment's @Bind fields to the views of its layout and clears them again.
 * ButterKnife.bind in the fragment's onCreateView runs bind against the fragment's view, and
 * ButterKnife.unbind in onDestroyView runs unbind. Each of the 14 fields is therefore non-null
 * only between those two calls. The ids used here must match the fragment's @Bind annotations one
 * for one.
 */
package com.syneria.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class IndexHomeFragment$$ViewBinder<T extends com.syneria.shoppingguide.page.index.home.IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.u3, "field 'linearTitleSearchBac'");
        target.linearTitleSearchBac = finder.castView(view, R.id.u3, "field 'linearTitleSearchBac'");
        view = finder.findRequiredView(source, R.id.a7a, "field 'tvTitleSearchDesc'");
        target.tvTitleSearchDesc = finder.castView(view, R.id.a7a, "field 'tvTitleSearchDesc'");
        view = finder.findRequiredView(source, R.id.u0, "field 'linearTitleFoot'");
        target.linearTitleFoot = finder.castView(view, R.id.u0, "field 'linearTitleFoot'");
        view = finder.findRequiredView(source, R.id.ub, "field 'linearTodayDeploy'");
        target.linearTodayDeploy = finder.castView(view, R.id.ub, "field 'linearTodayDeploy'");
        view = finder.findRequiredView(source, R.id.a06, "field 'tab'");
        target.tab = finder.castView(view, R.id.a06, "field 'tab'");
        view = finder.findRequiredView(source, R.id.tt, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.tt, "field 'linearTab'");
        view = finder.findRequiredView(source, R.id.tv, "field 'linear_tab_pick'");
        target.linear_tab_pick = finder.castView(view, R.id.tv, "field 'linear_tab_pick'");
        view = finder.findRequiredView(source, R.id.a8e, "field 'tv_tab_pick'");
        target.tv_tab_pick = finder.castView(view, R.id.a8e, "field 'tv_tab_pick'");
        view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.ob, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, R.id.ob, "field 'linearFloatClose'");
        view = finder.findRequiredView(source, R.id.fv, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, R.id.fv, "field 'imageFloatContent'");
        // viewCutLineIndicator is declared as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.a9t, "field 'viewCutLineIndicator'");
        target.viewCutLineIndicator = view;
    }

    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
