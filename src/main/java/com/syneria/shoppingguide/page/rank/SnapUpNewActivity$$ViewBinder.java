/*
 * Binds and releases the seven view fields of SnapUpNewActivity for ButterKnife. bind finds each
 * required view by its resource id in the source, fails when one is missing and casts it to the
 * type of its field, and unbind sets each field back to null. The ids must stay equal to the @Bind
 * annotations in the activity. Three of them are the same error-view ids that SnapUpListFragment
 * binds, so each source must contain its own copies of those views.
 */
package com.syneria.shoppingguide.page.rank;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tf, "field 'linear_snap_up_back'");
        target.linear_snap_up_back = finder.castView(view, R.id.tf, "field 'linear_snap_up_back'");
        view = finder.findRequiredView(source, R.id.a7z, "field 'tv_snap_up_new_title'");
        target.tv_snap_up_new_title = finder.castView(view, R.id.a7z, "field 'tv_snap_up_new_title'");
        view = finder.findRequiredView(source, R.id.hy, "field 'img_snap_up_new_title'");
        target.img_snap_up_new_title = finder.castView(view, R.id.hy, "field 'img_snap_up_new_title'");
        view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
        // tab is only a FrameLayout host; initData inflates the tab strip into it.
        view = finder.findRequiredView(source, R.id.a06, "field 'tab'");
        target.tab = finder.castView(view, R.id.a06, "field 'tab'");
    }

    @Override
    public void unbind(T target) {
        target.linear_snap_up_back = null;
        target.tv_snap_up_new_title = null;
        target.img_snap_up_new_title = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.tab = null;
    }
}
