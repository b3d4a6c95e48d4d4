/*
 * Drives a plain web view for a host screen: the constructor reads the address once from the
 * host's intent, start configures the view and installs a client that toggles the host's loading
 * and error layouts, and loadUrl shows loading and requests the page. Only http and https links
 * are loaded in place; other schemes are handed to the system.
 */
package com.syneria.shoppingguide.page.web.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syneria.shoppingguide.page.web.WebAllView;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.web.UrlFormatter;
import com.syneria.shoppingguide.util.web.UserAgentUtil;

/**
 * 通用 WebView 处理类：start() 初始化 WebView，loadUrl() 加载网址（Activity 依次调用）
 */
public class WebAllPresenter implements LoadablePresenter {

    private WebAllView host;
    private String address;

    public WebAllPresenter(WebAllView host) {
        this.host = host;
        // Read once here, so later changes to the intent do not affect loadUrl.
        address = host.getWebIntent().getStringExtra("intent_webview_address");
    }

    @Override
    public void start() {
        WebSettings settings = host.getWebView().getSettings();
        // Builds on the web view's default agent string rather than replacing it.
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(settings.getUserAgentString()));
        settings.setJavaScriptEnabled(true);
        host.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load, including a retry, hides any previous error layout.
                host.getErrorReloadLayout().setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                host.getLoadingLayout().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                host.getLoadingLayout().setVisibility(View.GONE);
                // The retry listener is set again on each error; tapping it shows loading and
                // reloads the current page, which re-enters onPageStarted and hides the error
                // layout.
                host.getErrorReloadLayout().setVisibility(View.VISIBLE);
                host.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        host.getLoadingLayout().setVisibility(View.VISIBLE);
                        host.getWebView().reload();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the web view load http and https links itself.
                    return false;
                }
                // tel: 等其它协议交给系统
                try {
                    host.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Throwable throwable) {
                    LogUtil.log("WebAllPresenter_shouldOverrideUrlLoading--throwable-->" + throwable.toString());
                }
                // True in both outcomes: a non-web link such as tel: is never loaded by the web
                // view, and if no app can open it the exception is only logged.
                return true;
            }
        });
    }

    @Override
    public void loadUrl() {
        host.getLoadingLayout().setVisibility(View.VISIBLE);
        host.getWebView().loadUrl(UrlFormatter.format(address));
    }
}
