/*
 * Hosts a full-screen web page with pull-to-refresh, a progress bar, a title, a loading panel and
 * an error/reload panel. The Activity binds the widgets and exposes them through PinWebView.
 * PinWebPresenterImpl, created in initViews, loads the page when initData calls start and again on
 * each pull-to-refresh. The back key and the back layout first move back through the web view's
 * history, then close the page, and onDestroy destroys the web view.
 */
package com.syneria.shoppingguide.page.pin;

import android.app.Activity;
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
import com.syneria.shoppingguide.page.pin.presenter.PinWebPresenter;
import com.syneria.shoppingguide.page.pin.presenter.PinWebPresenterImpl;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.track.TrackUtil;

import im.delight.android.webview.AdvancedWebView;

/*
* WebView页面
* */
public class PinWebActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        PinWebView {
    // Presenter
    private PinWebPresenter presenter;
    // Views
    @Bind(R.id.rc)
    LinearLayout linear_pin_web_back;
    @Bind(R.id.a58)
    TextView tv_pin_web_title;
    @Bind(R.id.hf)
    ImageView img_pin_web_title;
    @Bind(R.id.wb)
    ProgressBar progressWebViewAd;
    @Bind(R.id.a03)
    AdvancedWebView webviewNative;
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    @Bind(R.id.q9)
    LinearLayout linearLoading;

    @Override
    public int getLayoutId() {
        // Layout that must contain every id bound by PinWebActivity$$ViewBinder.
        return R.layout.aw;
    }

    /**
     * pendingTag is inherited from BaseActivity and set to its default here.
     */
    @Override
    protected void initParams() {
        // 默认Tag
        pendingTag = "";
    }

    @Override
    public void initViews() {
        // The presenter receives this Activity as its PinWebView and reaches widgets only through
        // the getters below.
        presenter = new PinWebPresenterImpl(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initData(Bundle state) {
        // The refresh listener is registered before start so a pull arriving during the first load
        // already reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 请求数据
        presenter.start();
        linear_pin_web_back.setOnClickListener(this);
    }

    /*
    * 获取加载中Layout
    * */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /*
    * 获取Activity
    * */
    @Override
    public Activity getActivity() {
        return this;
    }

    /*
    * 获取SwipeToLoadLayout
    * */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /*
    * 获取WebView
    * */
    @Override
    public AdvancedWebView getWebView() {
        return webviewNative;
    }

    /*
    * 下拉刷新监听
    * */
    @Override
    public void onRefresh() {

        // A pull-to-refresh reloads the page through the presenter.
        presenter.loadPageUrl();
    }

    /*
    * 获取ProgressBar
    * */
    @Override
    public ProgressBar getProgressBar() {
        return progressWebViewAd;
    }

    /*
    * 加载标题文字Text
    * */
    @Override
    public TextView getTitleText() {
        return tv_pin_web_title;
    }

    /*
    * 获取标题图片
    * */
    @Override
    public ImageView getTitleImage() {
        return img_pin_web_title;
    }

    /*
    * 获取错误提示页Layout
    * */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /*
    * 获取错误提示页重新加载按钮
    * */
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * 返回-关闭当前页
     */
    public void closePage() {
        finish();
    }

    /**
     * Only the back layout routes here; because closePage is called directly, tapping it closes
     * the page even when the web view has history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rc:
                closePage();
                break;
        }
    }

    /*
    * 处理回退逻辑
    * */
    private void handleBack() {
        // Steps back one web history entry if one exists; otherwise finishes the Activity.
        if (webviewNative.canGoBack()) {
            webviewNative.goBack();
        } else {
            closePage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the superclass teardown.
        webviewNative.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed only when the web view has history, so the first presses walk back
        // through pages; with no history, default handling closes the Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webviewNative.canGoBack()) {
            // 向回导航
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page resume to TrackUtil using the application context on every return to the
        // foreground.
        TrackUtil.trackPageResume(getApplicationContext(), "");
    }
}
