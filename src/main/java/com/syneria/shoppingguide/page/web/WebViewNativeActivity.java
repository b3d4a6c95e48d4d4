/*
 * Shows a titled web page with pull-to-refresh and exposes its widgets to a WebNativePresenter
 * through the WebNativeView getters. initViews creates the presenter. initData then sets the title
 * from the intent, wires the back, reload, refresh and swipe listeners, and calls initWebView
 * before loadUrl, so initViews must run before initData. The progress bar, click layout and
 * error-reload views get no listeners here and are reached through the getters. The back key
 * returns through the web view history first.
 */
package com.syneria.shoppingguide.page.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.web.presenter.NativeWebPresenter;
import com.syneria.shoppingguide.page.web.presenter.WebNativePresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

import im.delight.android.webview.AdvancedWebView;

public class WebViewNativeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        WebNativeView {
    @Bind(R.id.uw)
    LinearLayout linearWebBack;// web-back
    @Bind(R.id.a95)
    TextView tvWebTitle;// Web页面标题
    @Bind(R.id.uy)
    LinearLayout linearWebRefresh; // 刷新按钮
    @Bind(R.id.uz)
    LinearLayout linearWebReload;// 重新加载按钮

    @Bind(R.id.v0)
    LinearLayout linear_web_tv_click;
    @Bind(R.id.a94)
    TextView tv_web_click_title;

    @Bind(R.id.gk)
    ImageView imageWebReload;
    @Bind(R.id.wb)
    ProgressBar progressWebViewAd;// 加载进度
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;// 刷新web
    @Bind(R.id.a03)
    AdvancedWebView webviewNative;// web容器

    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.b0)
    Button btnErrorReload;
    /**
     * Held as NativeWebPresenter; this class calls initWebView, loadUrl and reload on it.
     */
    private NativeWebPresenter presenter;


    /**
     * Starts as Title, but initData replaces it with the intent_title extra, which is null when
     * the extra is absent.
     */
    private String title = "Title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b2;
    }

    @Override
    public void initViews() {
        presenter = new WebNativePresenter(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initParams() {
        // Prefixes the address extra with an underscore, so abc becomes _abc and a missing extra
        // becomes _null.
        pendingTag = "_" + intent.getStringExtra("intent_webview_address");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        tvWebTitle.setText(title);// 网页标题

        // 刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // These three layouts all route to onClick, which tells them apart by view id.
        linearWebBack.setOnClickListener(this);
        linearWebReload.setOnClickListener(this);
        linearWebRefresh.setOnClickListener(this);

        // Order kept: the presenter sets up the web view, then starts the first load.
        presenter.initWebView();
        presenter.loadUrl();

        // 错误界面
        bindNetSettingClick();

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getWebIntent() {
        return intent;
    }

    @Override
    public LinearLayout getWebClickLayout() {
        return linear_web_tv_click;
    }

    /**
     * Pull-to-refresh repeats loadUrl, the same call the reload layout makes, not
     * presenter.reload.
     */
    @Override
    public void onRefresh() {
        presenter.loadUrl();// 刷新
    }

    @Override
    public TextView getWebClickTitleView() {
        return tv_web_click_title;
    }

    @Override
    public LinearLayout getWebReloadLayout() {
        return linearWebReload;
    }

    @Override
    public ImageView getWebReloadImage() {
        return imageWebReload;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressWebViewAd;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webviewNative;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * The back layout finishes the page. The reload layout (uz) calls loadUrl while the refresh
     * layout (uy) calls presenter.reload, so the two buttons take different presenter paths. Other
     * ids fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uw:
                closePage();
                break;
            case R.id.uz:// 重新加载
                presenter.loadUrl();
                break;
            case R.id.uy:// 刷新
                presenter.reload();
                break;
        }
    }

    // 说明：错误加载页面3
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;

    /**
     * Makes the network-settings text on the error page open system settings from this activity;
     * called once from initData.
     */
    public void bindNetSettingClick() {
        // 设置网络
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsLauncher.openSettings(WebViewNativeActivity.this);//系统网络设置
            }
        });

    }

    public void closePage() {
        finish();
    }


    /**
     * Goes back one web page if there is history, otherwise finishes the activity.
     */
    private void handleBack() {
        if (webviewNative.canGoBack()) {
            webviewNative.goBack();
        } else {
            closePage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("客服服务".equals(title)) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("客服服务".equals(title)) {
        }
    }

    /**
     * Destroys the web view after the base class cleanup; webviewNative must not be used
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webviewNative.destroy();
    }

    /**
     * Takes the back key only while the web view has history, so handleBack goes back a page. With
     * no history the key is left to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webviewNative.canGoBack()) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
