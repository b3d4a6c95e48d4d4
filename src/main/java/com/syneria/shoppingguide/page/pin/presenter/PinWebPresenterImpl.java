/*
 * Drives a pin web page. start first sends a config request on a background thread and then
 * configures the WebView that the view supplies. A response with status 0 yields a CommonPinBean
 * whose url, title and pic fill the title bar, and loadPageUrl then loads that url. A null
 * response, any other status or a thrown error shows the error layout, whose reload button runs
 * the request again. The WebViewClient sends three link prefixes to an external launcher and
 * drives the progress bar and swipe refresh, while the WebChromeClient moves full-screen views
 * into a container on the window's decor view and back.
 */
package com.syneria.shoppingguide.page.pin.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.syneria.shoppingguide.model.CommonPinBean;
import com.syneria.shoppingguide.model.response.ResponseCommonData;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.pin.PinWebView;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.web.UrlFormatter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PinWebPresenterImpl implements PinWebPresenter {

    /**
     * Supplies the activity, WebView, progress bar, swipe layout, title widgets and the loading
     * and error layouts used by every method here.
     */
    private PinWebView view;
    /**
     * The application context, not the activity, used for the image loader, the fullscreen
     * container and the video loading view.
     */
    private Context context;
    private Activity activity;
    private WebSettings webSettings;

    /**
     * Filled from pinBean by bindPinData, so url stays null until a config response with status 0
     * arrives.
     */
    private String url;
    private String title;
    private String picUrl;

    /**
     * Full-screen state: a non-null customView means a custom view is showing. showCustomView sets
     * all three together, and hideCustomView clears the container and the view.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The last config payload, replaced on each response with status 0.
     */
    CommonPinBean pinBean;

    /**
     * Shared match-parent params, used both for the video view inside the container and for the
     * container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.
            LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Caches the activity and its application context once, so the view must already return its
     * activity at construction.
     */
    public PinWebPresenterImpl(PinWebView view) {
        this.view = view;
        activity = view.getActivity();
        context = view.getActivity().getApplicationContext();
    }


    @Override
    public void start() {
        // This call only subscribes. Because the result is posted to the main thread, it arrives
        // after start returns when start runs on the main thread, so initWebView has configured
        // the WebView before bindPinData loads the url.
        loadAppConfig();
        initWebView();
    }


    /**
     * Sets the user agent, enables JavaScript and installs both clients. It must run before a page
     * loads so that link interception and progress updates apply to it.
     */
    private void initWebView() {
        webSettings = view.getWebView().getSettings();
        // Fixed user agent string sent with every request from this WebView.
        String ua = "Mozilla/5.0 (Linux; Android 6.0.1; Redmi 3S Build/MMB29M; wv) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Version/4.0 Chrome/51.0.2704.81 Mobile Safari/537.36 tae_sdk_3.1.1.20 " +
                "AliApp(BC/3.1.1.20) AliBaichuan(2014_0_YOUR_APP_KEY@baichuan_android_3.1.1.20/1.0.0)";
        webSettings.setUserAgentString(ua);
        webSettings.setJavaScriptEnabled(true);
        view.getWebView().setHorizontalScrollBarEnabled(false);
        view.getWebView().setScrollContainer(false);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A link with any of the three prefixes never loads in the WebView: returning true
                // cancels the navigation after the URL goes to openTaobaoUrl. Every other URL
                // loads in place because false is returned.
                if (url.startsWith("https://item.taobao.com") || url.startsWith("https://detail.tmall.com") || url.startsWith("https://s.click.taobao.com")) {
                    openTaobaoUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // PinWebPresenterImpl.this.view is needed because the parameter named view hides
                // the presenter's field.
                PinWebPresenterImpl.this.view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PinWebPresenterImpl.this.view.getProgressBar().setVisibility(View.GONE);
                // Also stops any pull-to-refresh spinner once a page has finished loading.
                PinWebPresenterImpl.this.view.getSwipeLayout().setRefreshing(false);
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 as the WebView reports it and goes straight to
                // the progress bar.
                PinWebPresenterImpl.this.view.getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Called when page content, such as a video, asks to go full screen.
                showCustomView(view, callback);
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty match-parent frame is returned as the view shown while a video is
                // loading.
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    /**
     * Covers the whole window with the custom view by wrapping it in a black container that
     * consumes touches and adding that container to the activity's decor view.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Adding to the decor view rather than to the content view places the container above the
        // window's whole layout.
        FrameLayout decor = (FrameLayout) PinWebPresenterImpl.this.view.getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(context);
        fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
        // Recorded only after the view is attached, so that hideCustomView can find and remove it.
        customView = view;
        customViewCallback = callback;
    }

    /**
     * Undoes showCustomView: it removes the container from the decor view, clears the state and
     * then tells the WebView through the callback that the view is gone. It returns early when no
     * custom view is showing, so a repeated hide changes nothing.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        FrameLayout decor = (FrameLayout) PinWebPresenterImpl.this.view.getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    private void openTaobaoUrl(String url) {
        LogUtil.log("PinWebPresenter---intentTaobao---url->" + url);
        // The activity hosts the launch and 30000 is passed as it stands. The WebView itself does
        // not navigate.
        TaobaoLauncher.openTaobaoByUrl(activity, url, 30000);
    }

    @Override
    public void loadPageUrl() {
        view.getWebView().loadUrl(UrlFormatter.format(url));
    }

    /**
     * Show loading
     */
    private void showLoading() {

        // Guarded because getLoadingLayout may return null.
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide loading
     */
    private void hideLoading() {

        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Request the pin config and bind it
     */
    private void loadAppConfig() {
        // Shows loading and hides any earlier error first, so a retry from the error button starts
        // from the same state as the first request.
        showLoading();
        view.getErrorLayout().setVisibility(View.GONE);
        // The only parameter is r, URL-encoded before RequestParamAssembler builds the body with
        // the activity.
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", RequestParamAssembler.urlEncode("home/index-init"));
        // The network call runs on the io scheduler and both callbacks run on the main thread, so
        // they can change views directly.
        ApiClient.create("http://api.guide.example/")
                .getCommonData(RequestParamAssembler.buildRequestBody(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCommonData>() {
                    @Override
                    public void call(ResponseCommonData commonData) {
                        // Loading is hidden on every outcome. Status 0 is the only success case,
                        // and a null response or any other status ends in showError.
                        hideLoading();
                        if (commonData != null) {
                            if (commonData.getStatus() == 0) {
                                pinBean = commonData.getData().getJhs_group(); //获取数据
                                bindPinData();
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures such as network errors arrive here instead of in the success
                        // callback.
                        hideLoading();
                        LogUtil.log("PinWebPresenter--getAppConfigData--call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                        showError();
                    }
                });
    }

    /**
     * Bind the pin data and load its page
     */
    private void bindPinData() {
        // A null pinBean leaves the page unloaded and shows no error.
        if (pinBean != null) {
            url = pinBean.getUrl();
            title = pinBean.getTitle();
            picUrl = pinBean.getPic();
            // Without a picture, the title text is set and the image view is hidden but keeps its
            // space (INVISIBLE). With a picture, only the image is loaded and the title text is
            // left unchanged.
            if (TextUtils.isEmpty(picUrl)) {
                view.getTitleText().setText(title);
                view.getTitleImage().setVisibility(View.INVISIBLE);
            } else {
                ImageLoader.load(context, picUrl, view.getTitleImage());
            }
            loadPageUrl();
        }
    }

    /**
     * Show error layout
     */
    public void showError() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadAppConfig();
                }
            });
        }
    }

    /**
     * Black full-screen host for custom views.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Returning true consumes every touch that reaches the container, so touches do not pass
         * to the views beneath it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
