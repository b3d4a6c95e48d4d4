/*
 * Shows a web page inside an AdvancedWebView with its own back and reload bar, delegating set-up
 * and loading to a presenter. Views are bound in initViews, their clicks wired in initListeners,
 * and initData calls loadPage, which builds the presenter and has it configure the web view before
 * loading. The presenter reads the intent and widgets back through this class's getters, and
 * loadPage and reloadPage are the seams a subclass overrides to use a different presenter.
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

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.web.presenter.WebPresenter;
import com.syneria.shoppingguide.page.web.presenter.WebViewAcPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * 普通 WebView 页面（intent_webview_address、intent_type）
 */
public class WebViewActivity extends BaseActivity implements WebPageView {
    private LinearLayout linearWebBack;// 返回-关闭
    private LinearLayout linearWebReload;// 刷新
    private ImageView imageWebReload;
    private TextView tvWebTitle;
    private LinearLayout linearClick;
    private ProgressBar progressWeb;
    private AdvancedWebView webView;
    private LinearLayout linearErrorReload;
    private Button btnErrorReload;
    private WebPresenter presenter;

    @Override
    protected void initParams() {
        // pendingTag and intent come from BaseActivity; a missing address extra still yields a
        // tag, since string concatenation gives "_null".
        pendingTag = "_" + intent.getStringExtra("intent_webview_address");
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_page;
    }

    @Override
    public void initViews() {
        linearWebBack = (LinearLayout) findViewById(R.id.uw);
        linearWebReload = (LinearLayout) findViewById(R.id.uz);
        imageWebReload = (ImageView) findViewById(R.id.gk);
        tvWebTitle = (TextView) findViewById(R.id.a95);
        linearClick = (LinearLayout) findViewById(R.id.v0);
        progressWeb = (ProgressBar) findViewById(R.id.wb);
        // Consulted by onKeyDown and destroyed in onDestroy, so it must be found here before
        // either runs.
        webView = (AdvancedWebView) findViewById(R.id.a03);
        linearErrorReload = (LinearLayout) findViewById(R.id.qe);
        btnErrorReload = (Button) findViewById(R.id.b0);
    }

    @Override
    protected void initListeners() {
        linearWebBack.setOnClickListener(this);
        linearWebReload.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadPage();
    }

    protected void loadPage() {
        presenter = new WebViewAcPresenter(this);
        // initWebView runs before loadUrl so the web view is set up before the first request
        // starts.
        presenter.initWebView();
        presenter.loadUrl();
    }

    protected void reloadPage() {
        // Relies on loadPage having assigned presenter; reached from the reload bar click.
        presenter.reload();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uw:
                finish();
                break;
            case R.id.uz:
                reloadPage();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页有历史时返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Back only leaves the screen once the page has no history to return to.
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getWebIntent() {
        // Hands the presenter the intent held by BaseActivity, the same one initParams reads the
        // address extra from.
        return intent;
    }

    @Override
    public TextView getTitleView() {
        return tvWebTitle;
    }

    @Override
    public LinearLayout getClickLayout() {
        return linearClick;
    }

    @Override
    public ImageView getReloadImage() {
        return imageWebReload;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressWeb;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public LinearLayout getReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
