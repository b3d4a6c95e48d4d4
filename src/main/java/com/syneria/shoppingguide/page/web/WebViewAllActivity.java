/*
 * Shows a web page in an AdvancedWebView and hands its views to a WebAllPresenter through the
 * WebAllView getters, so the loading and error-reload layouts are driven from the presenter.
 * initViews creates the presenter and initData uses it, calling start before loadUrl, so initViews
 * must run first. The left back layout and the network-settings text are the only views this class
 * wires itself.
 */
package com.syneria.shoppingguide.page.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.web.presenter.LoadablePresenter;
import com.syneria.shoppingguide.page.web.presenter.WebAllPresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

import im.delight.android.webview.AdvancedWebView;

public class WebViewAllActivity extends BaseActivity implements View.OnClickListener, WebAllView {
    @Bind(R.id.a_k)
    AdvancedWebView webviewAll;
    @Bind(R.id.q6)
    LinearLayout linearLeftBack;// 左侧返回
    @Bind(R.id.q9)
    LinearLayout linearLoading;// 加载中
    @Bind(R.id.ck)
    TextView tvLoadingMessage;// 加载中显示的信息
    /**
     * Held as LoadablePresenter; this class calls only start and loadUrl on it.
     */
    private LoadablePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through WebViewAllActivity$$ViewBinder; until this runs they are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b1;
    }

    @Override
    public void initViews() {
        presenter = new WebAllPresenter(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initParams() {
        // Prefixes the address extra with an underscore, so address abc gives _abc. A missing
        // extra gives _null because string concatenation prints null.
        pendingTag = "_" + intent.getStringExtra("intent_webview_address");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        linearLeftBack.setOnClickListener(this);
        presenter.start();
        presenter.loadUrl();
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
    public AdvancedWebView getWebView() {
        return webviewAll;
    }

    @Bind(R.id.qe)
    LinearLayout linearErrorReload;

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Bind(R.id.b0)
    Button btnErrorReload;

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    // 说明：错误加载页面3
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;

    /**
     * Makes the network-settings text open system settings from this activity; called once from
     * initData.
     */
    public void bindNetSettingClick() {
        // 设置网络
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsLauncher.openSettings(WebViewAllActivity.this);//系统网络设置
            }
        });

    }

    public void closePage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.q6:
                closePage();
                break;
        }
    }

    /**
     * Steps back in the web history when there is any, otherwise finishes the activity.
     */
    private void handleBack() {
        if (webviewAll.canGoBack()) {
            webviewAll.goBack();
        } else {
            closePage();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Destroys the web view after the base class cleanup; webviewAll must not be used after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webviewAll.destroy();
    }

    /**
     * Consumes the back key only when the web view has history, so handleBack takes its goBack
     * branch here. Otherwise the key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webviewAll.canGoBack()) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
