/*
 * Connects the thirteen @Bind fields of WebViewNativeActivity to views in its layout. bind finds
 * each required view by resource id and stores it cast to the field's type, and unbind sets each
 * of those thirteen fields back to null. It assigns the activity's default-access fields directly,
 * so it has to live in the same package.
 */
package com.syneria.shoppingguide.page.web;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class WebViewNativeActivity$$ViewBinder<T extends WebViewNativeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a view of the wrong type fails at the matching call, with the quoted field
     * name in the message. bind therefore needs a layout holding all thirteen ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local holds each found view just long enough to cast and store it.
        View view;
        view = finder.findRequiredView(source, R.id.uw, "field 'linearWebBack'");
        target.linearWebBack = finder.castView(view, R.id.uw, "field 'linearWebBack'");
        view = finder.findRequiredView(source, R.id.a95, "field 'tvWebTitle'");
        target.tvWebTitle = finder.castView(view, R.id.a95, "field 'tvWebTitle'");
        view = finder.findRequiredView(source, R.id.uy, "field 'linearWebRefresh'");
        target.linearWebRefresh = finder.castView(view, R.id.uy, "field 'linearWebRefresh'");
        view = finder.findRequiredView(source, R.id.uz, "field 'linearWebReload'");
        target.linearWebReload = finder.castView(view, R.id.uz, "field 'linearWebReload'");
        view = finder.findRequiredView(source, R.id.v0, "field 'linear_web_tv_click'");
        target.linear_web_tv_click = finder.castView(view, R.id.v0, "field 'linear_web_tv_click'");
        view = finder.findRequiredView(source, R.id.a94, "field 'tv_web_click_title'");
        target.tv_web_click_title = finder.castView(view, R.id.a94, "field 'tv_web_click_title'");
        view = finder.findRequiredView(source, R.id.gk, "field 'imageWebReload'");
        target.imageWebReload = finder.castView(view, R.id.gk, "field 'imageWebReload'");
        view = finder.findRequiredView(source, R.id.wb, "field 'progressWebViewAd'");
        target.progressWebViewAd = finder.castView(view, R.id.wb, "field 'progressWebViewAd'");
        view = finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.a03, "field 'webviewNative'");
        target.webviewNative = finder.castView(view, R.id.a03, "field 'webviewNative'");
        // The three error-page ids qe, a4g and b0 match those bound for WebViewAllActivity, so
        // both activities share the same error-view field names and ids.
        view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    }

    /**
     * Releases the view references in the same order bind set them, leaving the activity holding
     * none.
     */
    @Override
    public void unbind(T target) {
        target.linearWebBack = null;
        target.tvWebTitle = null;
        target.linearWebRefresh = null;
        target.linearWebReload = null;
        target.linear_web_tv_click = null;
        target.tv_web_click_title = null;
        target.imageWebReload = null;
        target.progressWebViewAd = null;
        target.mSwipeToLoadLayout = null;
        target.webviewNative = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
