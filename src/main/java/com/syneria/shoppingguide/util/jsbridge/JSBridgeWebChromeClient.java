/*
 * Routes JavaScript prompt calls. Messages that JSBridge.isBridgeCall accepts are always answered
 * with an empty string, so no prompt box appears. They reach JSBridge.callJava only when the
 * calling page has the same scheme and authority as the first history entry. Any other prompt gets
 * default WebChromeClient handling.
 */
package com.syneria.shoppingguide.util.jsbridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页中 prompt("JSBridge://...") 的调用交给 JSBridge（只限与本 WebView 所开网页同源的页面），其余 prompt 照常处理
 */
public class JSBridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (JSBridge.isBridgeCall(message)) {
            if (isOpenedOrigin(view, url)) {
                JSBridge.callJava(view, message);
            }
            // Confirming even when the origin check fails releases the waiting prompt() call in
            // the page with an empty result.
            result.confirm("");
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * 发起调用的页面与 WebView 打开的第一个网页（应用给出的地址）是否同源；经链接或重定向到达的其他网站不算
     */
    private static boolean isOpenedOrigin(WebView view, String url) {
        WebBackForwardList history = view.copyBackForwardList();
        // Empty history or a null page URL counts as a different origin.
        if (history.getSize() == 0 || url == null) {
            return false;
        }
        // Uses the original URL of entry 0, before any redirect; the authority includes the port,
        // so the same host on another port or with another scheme does not match.
        Uri opened = Uri.parse(history.getItemAtIndex(0).getOriginalUrl());
        Uri page = Uri.parse(url);
        return TextUtils.equals(opened.getScheme(), page.getScheme())
                && TextUtils.equals(opened.getEncodedAuthority(), page.getEncodedAuthority());
    }
}
