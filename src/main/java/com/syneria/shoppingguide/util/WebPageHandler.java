/*
 * Runs as each page starts loading and decides whether the tap bar shows, so going from a Taobao
 * or Tmall page to another page hides the bar again.
 */
package com.syneria.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.syneria.shoppingguide.util.intent.PackageChecker;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;

import im.delight.android.webview.AdvancedWebView;

/**
 * 网页开始加载时按地址处理页面
 */
public class WebPageHandler {

    /**
     * 淘宝/天猫页面且已装淘宝时显示点击条，点击在淘宝中打开当前页；其它页面隐藏点击条
     */
    public static void handlePageStarted(final Activity activity, final String url, final int type,
                                         AdvancedWebView webView, LinearLayout clickLayout) {
        // The domains are matched as substrings anywhere in the URL; a null URL hides the bar.
        if (url != null && (url.contains("taobao.com") || url.contains("tmall.com"))
                && PackageChecker.isPackageInstalled("com.taobao.taobao")) {
            clickLayout.setVisibility(View.VISIBLE);
            // The new listener replaces the old one, so a tap opens the page that started most
            // recently.
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaobaoLauncher.openTaobaoByUrl(activity, url, type);
                }
            });
        } else {
            clickLayout.setVisibility(View.GONE);
        }
    }
}
