/*
 * Shows a home-feed module whose content is an HTML string rendered in a web view. bindModule
 * stores the module bean, and setWebInfo sizes the container and web view to the module's aspect
 * ratio at full screen width. loadWebData then configures the web view and loads the first data
 * entry's HTML. Each bind also records the module name through ClickRecorder.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.jsbridge.JSBridge;
import com.syneria.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.syneria.shoppingguide.util.jsbridge.impl.BridgeImpl;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;
import com.syneria.shoppingguide.util.web.UserAgentUtil;

import im.delight.android.webview.AdvancedWebView;

import java.util.List;

/**
 * Fragment-首页
 * RecyclerView-首页模板适配器
 * <p>
 * web-view
 */

public final class HomeModuleWebViewVH extends RecyclerView.ViewHolder {

    private int position;
    private String moduleName;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleData;

    private Context context;
    private Activity activity;

    // base
    @Bind(R.id.pg)
    LinearLayout linear_home_modules_web_view_base;
    @Bind(R.id.a_l)
    AdvancedWebView web_home_modules_web_view;

    private WebSettings webSettings;

    /**
     * Read once in the constructor and used as the display width when scaling module heights.
     */
    int screenWidth;

    public HomeModuleWebViewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        screenWidth = DensityUtil.getScreenWidth();
    }

    // 数据处理模块
    private void setWebInfo() {
        int moduleHeight = 0;
        int moduleWidth = 0;
        int height = 0;
        if (moduleInfo != null) {
            moduleWidth = moduleInfo.getModule_width();
            moduleHeight = moduleInfo.getModule_height();
            // 获取缩放后的高度
            height = (int) Math.round((double) ((screenWidth / (moduleWidth * 1.0f))) * moduleHeight + 0.5);
            LogUtil.log("HomeModuleWebViewVH--setWebInfo--moduleWidth-->" + moduleWidth);
            LogUtil.log("HomeModuleWebViewVH--setWebInfo--moduleHeight-->" + moduleHeight);
            // A zero width or height falls back to WRAP_CONTENT instead of the computed height.
            if (moduleHeight == 0 || moduleWidth == 0) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // base
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_web_view_base.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            moduleInfo.getMargin_left();
            moduleInfo.getMargin_right();
            // Only the top and bottom margins apply, converted from dp; left and right are 0.
            layoutParams.setMargins(0, marginTop, 0, marginBottom);
            linear_home_modules_web_view_base.setLayoutParams(layoutParams);
            // web-view
            LinearLayout.LayoutParams webParams = (LinearLayout.LayoutParams) web_home_modules_web_view.getLayoutParams();
            webParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The web view gets the same height as its container.
            webParams.height = height;
            web_home_modules_web_view.setLayoutParams(webParams);
        }
    }

    private void loadWebData() {
        if (moduleData != null && moduleData.size() > 0) {
            HomePageModulesDataBean data = new HomePageModulesDataBean();
            // Only the first data entry's HTML is loaded; a null or empty data list leaves the web
            // view untouched.
            data = moduleData.get(0);
            if (data != null) {
                loadHtml(data.getWeb_view());
            }
        }
    }

    /**
     * Reconfigures the web view on every call before loading. It extends the default user agent
     * through UserAgentUtil, enables JavaScript, turns off zoom and overview mode, and registers
     * BridgeImpl with JSBridge under the name bridge.
     */
    private void loadHtml(String htmlData) {
        LogUtil.log("HomeModuleWebViewVH--loadData--htmlData-->" + htmlData);
        webSettings = web_home_modules_web_view.getSettings();
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        webSettings.setLoadWithOverviewMode(false);
        web_home_modules_web_view.setFocusable(false);
        JSBridge.register(activity, "bridge", BridgeImpl.class);
        web_home_modules_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the web view from navigating away from the loaded HTML when
                // a link is followed.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        web_home_modules_web_view.setWebChromeClient(new JSBridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        web_home_modules_web_view.loadHtml(htmlData);
    }

    // 公共数据
    public void bindModule(HomePageModulesListBean listBean, int position) {
        // listBean must be non-null; its info and data are stored before setWebInfo and
        // loadWebData read them.
        this.position = position;
        this.listBean = listBean;
        moduleName = this.listBean.getModule_name();
        moduleInfo = this.listBean.getModule_info();
        moduleData = this.listBean.getModule_data();
        setWebInfo();
        loadWebData();

        // Runs on every bind, so the module name is recorded each time the holder is bound.
        ClickRecorder.record(context, moduleName);
    }
}
