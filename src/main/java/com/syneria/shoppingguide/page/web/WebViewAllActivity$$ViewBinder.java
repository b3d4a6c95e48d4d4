/*
 * Fills and clears the @Bind fields of WebViewAllActivity. bind looks up each of seven views by
 * resource id and stores it in the matching field, and unbind sets the same seven fields back to
 * null. It writes those default-access fields directly, so it must stay in the activity's package.
 */
package com.syneria.shoppingguide.page.web;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class WebViewAllActivity$$ViewBinder<T extends WebViewAllActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails if the layout has no view with that id, and castView
     * converts the result to the field's type. The quoted text names the field in those errors.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.a_k, "field 'webviewAll'");
        target.webviewAll = finder.castView(view, R.id.a_k, "field 'webviewAll'");
        view = finder.findRequiredView(source, R.id.q6, "field 'linearLeftBack'");
        target.linearLeftBack = finder.castView(view, R.id.q6, "field 'linearLeftBack'");
        view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.ck, "field 'tvLoadingMessage'");
        target.tvLoadingMessage = finder.castView(view, R.id.ck, "field 'tvLoadingMessage'");
        view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    }

    /**
     * Drops every view reference that bind stored, so the activity holds none after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.webviewAll = null;
        target.linearLeftBack = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
