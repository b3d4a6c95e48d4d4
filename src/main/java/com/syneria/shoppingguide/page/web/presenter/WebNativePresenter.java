/*
 * Drives a web view shown under a native title bar, with pull-to-refresh and a progress bar. The
 * constructor reads the address and a page type from the host's intent; initWebView installs a
 * client that reports page starts to WebPageHandler and toggles progress, refresh and error views,
 * plus a chrome client for full-screen video; loadUrl picks a reload icon by type and loads the
 * address. Non-web schemes are handed to the system.
 */
package com.syneria.shoppingguide.page.web.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.web.WebNativeView;
import com.syneria.shoppingguide.util.WebPageHandler;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.web.UrlFormatter;
import com.syneria.shoppingguide.util.web.UserAgentUtil;

/**
 * 原生标题栏 WebView 处理类（接口 NativeWebPresenter）：
 * initWebView() 初始化 WebView，loadUrl() 加载网址，reload() 刷新当前页
 */
public class WebNativePresenter implements NativeWebPresenter {

    private WebNativeView host;
    private String address;
    private int type;

    public WebNativePresenter(WebNativeView host) {
        this.host = host;
        address = host.getWebIntent().getStringExtra("intent_webview_address");
        // Defaults to 30000 when the extra is missing, a value outside the icon range used in
        // loadUrl.
        type = host.getWebIntent().getIntExtra("intent_type", 30000);
    }

    @Override
    public void initWebView() {
        WebSettings settings = host.getWebView().getSettings();
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(settings.getUserAgentString()));
        settings.setJavaScriptEnabled(true);
        host.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                host.getProgressBar().setVisibility(View.VISIBLE);
                // Every page start, not just the first, passes the url and type to WebPageHandler
                // along with the click layout.
                WebPageHandler.handlePageStarted(host.getActivity(), url, type, host.getWebView(), host.getWebClickLayout());
                host.getErrorReloadLayout().setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                host.getProgressBar().setVisibility(View.GONE);
                // Stops a pull-to-refresh spinner whether or not the load was started by the user.
                host.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                host.getSwipeLayout().setRefreshing(false);
                host.getErrorReloadLayout().setVisibility(View.VISIBLE);
                host.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No view is shown here; onPageStarted shows the progress bar once the
                        // reload begins and hides the error layout.
                        host.getWebView().reload();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // tel: 等其它协议交给系统
                try {
                    host.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Throwable throwable) {
                    LogUtil.log("WebNativePresenter_shouldOverrideUrlLoading--throwable-->" + throwable.toString());
                }
                // True either way, so non-http links such as tel: never load in the web view; a
                // failure to open them is only logged.
                return true;
            }
        });

        // 视频全屏
        FullscreenHelper helper = new FullscreenHelper();
        helper.host = host;
        // The helper gets the application context rather than the activity.
        helper.context = host.getActivity().getApplicationContext();
        host.getWebView().setWebChromeClient(new FullscreenHelperChromeClient(helper));
    }

    @Override
    public void loadUrl() {
        // 刷新图片按类型 30001-30004
        int[] images = {R.drawable.rv, R.drawable.s0, R.drawable.rz, R.drawable.s1};
        // Types 30001 to 30004 map to indexes 0 to 3, e.g. 30003 gives images[2] (R.drawable.rz);
        // any other type, including the default 30000, keeps the current icon.
        if (type > 30000 && type <= 30004) {
            ImageLoader.load(host.getActivity(), images[type - 30001], host.getWebReloadImage());
        }
        host.getWebView().loadUrl(UrlFormatter.format(address));
    }

    @Override
    public void reload() {
        // Reloads whatever page is showing, which may differ from address after in-page
        // navigation.
        host.getWebView().reload();
    }
}
