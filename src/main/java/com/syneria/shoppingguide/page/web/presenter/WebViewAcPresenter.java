/*
 * Runs a WebView page for a WebPageView host. It reads an address and a numeric page type from the
 * host's intent, configures the view, and loads the address. initWebView installs a WebViewClient
 * that shows and hides the progress bar, passes each started page to WebPageHandler, toggles a
 * reload panel on errors and sends non-web links to other apps. It also installs a chrome client
 * for progress, title and fullscreen video. loadUrl chooses the reload image by type, hides the
 * click layout and loads the formatted address. The customView, container and callback fields keep
 * one fullscreen session alive between the show and hide callbacks.
 */
package com.syneria.shoppingguide.page.web.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.web.WebPageView;
import com.syneria.shoppingguide.util.WebPageHandler;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.web.UrlFormatter;
import com.syneria.shoppingguide.util.web.UserAgentUtil;
import com.syneria.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * WebViewAcPresenter
 * 普通 WebView 处理类
 */
public class WebViewAcPresenter implements WebPresenter {

    private WebPageView host;
    private Activity activity;
    private Context context;
    /**
     * Raw address from the intent; UrlFormatter is applied only when the page loads.
     */
    private String address;

    // Android 与 webView 打交道的核心类
    private WebSettings settings;

    // 网页类型
    private int type;

    /**
     * The intent extras are read once, here. A missing type falls back to 30000, which loadUrl
     * maps to no reload image.
     */
    public WebViewAcPresenter(WebPageView host) {
        this.host = host;

        activity = host.getActivity();

        // The application context is used for the fullscreen container, the video loading frame
        // and image loading.
        context = host.getActivity().getApplicationContext();

        // 路径
        address = host.getWebIntent().getStringExtra("intent_webview_address");
        // 类型
        type = host.getWebIntent().getIntExtra("intent_type", 30000);
    }

    // 视频相关
    protected static final FrameLayout.LayoutParams fullscreenParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // 需要全屏显示的视频的View
    private View customView;
    // 添加customView的布局
    private FrameLayout container;
    // customView生命周期回调接口
    private WebChromeClient.CustomViewCallback callback;

    /**
     * A request that arrives while a video is already fullscreen is rejected at once through its
     * own callback. Otherwise the video goes into a black container laid over the whole decor
     * view, and the view and callback are kept for hideCustomView.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
        } else {

            host.getActivity().getWindow().getDecorView();

            FrameLayout decor = (FrameLayout) host.getActivity().getWindow().getDecorView();

            container = new FullscreenContainer(context);

            container.addView(view, fullscreenParams);

            // 黑色背景
            decor.addView(container, fullscreenParams);

            customView = view;

            this.callback = callback;

        }
    }

    /**
     * Created fresh for each fullscreen session and dropped when it is hidden.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);

            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // 全屏之后禁止屏幕事件(避免穿透问题)
            return true;
        }

    }

    /**
     * Does nothing unless a session is active. It detaches the container, resets the fields, and
     * notifies the stored callback last.
     */
    private void hideCustomView() {
        if (customView != null) {
            ((FrameLayout) host.getActivity().getWindow().getDecorView()).removeView(container);
            container = null;
            customView = null;
            callback.onCustomViewHidden();
        }
    }

    /**
     * 显示错误提示
     */
    private void showErrorView() {
        // Hosts without a reload layout never show an error panel.
        if (host.getReloadLayout() != null) {
            host.getReloadLayout().setVisibility(View.VISIBLE);

            // 点击刷新
            host.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.getWebView().reload();
                }
            });
        }
    }

    /**
     * 关闭错误提示
     */
    private void hideErrorView() {
        if (host.getReloadLayout() != null) {
            host.getReloadLayout().setVisibility(View.GONE);
        }
    }


    /**
     * 初始化WebView
     */
    @Override
    public void initWebView() {

        // Must run before loadUrl, so that the first navigation already uses this user agent and
        // both clients.
        settings = host.getWebView().getSettings();

        // 设置 UA
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(settings.getUserAgentString()));

        // 开启 JavaScript
        settings.setJavaScriptEnabled(true);

        // 设置Web视图
        host.getWebView().setWebViewClient(new WebViewClient() {

            /**
             * @param view view
             * @param url  url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Logs the final user agent once each page finishes, then hides the bar that
                // onPageStarted showed.
                LogUtil.log("WebViewAcPresenter_initWebView_onPageFinished" +
                          "--UserAgentString-->" + host.getWebView().getSettings().getUserAgentString());

                host.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Each page start resets the screen: the bar is shown, the title is read from the
                // view, type-specific handling runs, and the error panel is hidden, so a reload
                // that starts also clears a previous error.
                host.getProgressBar().setVisibility(View.VISIBLE);

                // 设置标题
                host.getTitleView().setText(view.getTitle());

                // 按照类型处理页面
                WebPageHandler.handlePageStarted(activity, url, type, host.getWebView(), host.getClickLayout());

                // 关闭错误提示
                hideErrorView();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older callback: the error panel is shown for every error reported through it.
                super.onReceivedError(view, errorCode, description, failingUrl);

                // 显示错误提示信息
                showErrorView();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This newer callback ignores failures of sub-resources.
                super.onReceivedError(view, request, error);

                // 显示错误提示信息（只在主页面加载失败时）
                if (request.isForMainFrame()) {
                    showErrorView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("tel:")) {
                    // 获取Uri,然后解析成特定想要的Uri字样
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    // A failed dialer start is only logged, and the link still counts as handled.
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        LogUtil.log("WebViewAcPresenter_initWebView_shouldOverrideUrlLoading--throwable-->" + throwable.toString());
                    }
                    return true;
                }

                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // 获取Uri,然后解析成特定想要的Uri字样
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    LogUtil.log("WebViewAcPresenter_initWebView_shouldOverrideUrlLoading-intent-Scheme-->" + intent.getScheme());

                    // Failures such as no app for the scheme are logged and swallowed.
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        LogUtil.log("WebViewAcPresenter_initWebView_shouldOverrideUrlLoading--throwable-->" + throwable.toString());
                    }

                } else {
                    // The explicit load keeps web links inside this WebView.
                    view.loadUrl(url);
                }

                return true;
            }
        });

        // 处理进度、标题，网页中音视频展示全屏事件处理
        host.getWebView().setWebChromeClient(new JSBridgeWebChromeClient() {

            // Builds a new, empty, full-size frame on each call, using the application context.
            @Override
            public View getVideoLoadingProgressView() {
                // 加载的视频进度布局，没有的话会又默认
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                // Fullscreen enter and exit both go through this presenter's own methods, which
                // share the session fields.
                hideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 更新进度
                host.getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The superclass gets the title before the host's title view shows it.
                super.onReceivedTitle(view, title);

                // 更新标题
                host.getTitleView().setText(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

        });

    }

    /**
     * 加载 URL
     */
    @Override
    public void loadUrl() {

        // 为刷新图片赋值
        if (type == 30001) {
            // Only types 30001 to 30004 set a reload image; the default 30000 and any other value
            // leave the image view unchanged.
            ImageLoader.load(context, R.drawable.rv, host.getReloadImage());
        } else if (type == 30002) {
            ImageLoader.load(context, R.drawable.s0, host.getReloadImage());
        } else if (type == 30003) {
            ImageLoader.load(context, R.drawable.rz, host.getReloadImage());
        } else if (type == 30004) {
            ImageLoader.load(context, R.drawable.s1, host.getReloadImage());
        }

        // 隐藏点击布局
        host.getClickLayout().setVisibility(View.GONE);

        // Prints the unformatted address to standard output before loading.
        System.out.println("WebViewAcPresenter---loadUrl--address->" + address);

        // 通过 load 函数达到引用网页的目的
        host.getWebView().loadUrl(UrlFormatter.format(address));
    }

    @Override
    public void reload() {
        // Reloads the current page. The resulting onPageStarted then hides any error panel.
        host.getWebView().reload();
    }
}
