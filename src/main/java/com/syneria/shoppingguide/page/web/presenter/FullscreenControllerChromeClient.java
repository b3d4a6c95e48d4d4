/*
 * Chrome client that hands fullscreen video requests to a FullscreenController and copies load
 * progress and the page title onto that controller's host views. It reads controller.context and
 * controller.host inside its callbacks, so both must be set before the page starts loading.
 */
package com.syneria.shoppingguide.page.web.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syneria.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;

class FullscreenControllerChromeClient extends JSBridgeWebChromeClient {
    final FullscreenController controller;

    FullscreenControllerChromeClient(FullscreenController controller) {

        super();

        this.controller = controller;

    }

    /**
     * Builds a new, empty, full-size frame on each call, using the controller's context.
     */
    @Override
    public View getVideoLoadingProgressView() {
        // 加载的视频进度布局，没有的话会又默认
        FrameLayout frameLayout = new FrameLayout(controller.context);
        frameLayout.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onHideCustomView() {
        controller.hideCustomView();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // @warning 更新进度
        controller.host.getProgressBar().setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The superclass gets the title before the host's title view shows it.
        super.onReceivedTitle(view, title);

        // @warning 更新标题
        controller.host.getTitleView().setText(title);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show request while a video is already fullscreen is rejected inside the
        // controller, not here.
        controller.showCustomView(view, callback);
    }

}
