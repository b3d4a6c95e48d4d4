/*
 * Handlers the page reaches through JSBridge. Each one reads its arguments with optString or
 * optInt, so missing keys give "" or 0 instead of errors. They then hand off to the goods detail
 * launcher, the global intent router or ClipboardUtil. The unused-looking WebView parameter is
 * part of the signature JSBridge looks up by reflection.
 */
package com.syneria.shoppingguide.util.jsbridge.impl;

import android.app.Activity;
import android.webkit.WebView;

import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.ClipboardUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;

import org.json.JSONObject;

/**
 * 网页可调用的本地方法（以 JSBridge 名 "bridge" 注册）
 */
public class BridgeImpl {

    /**
     * 打开商品详情，参数 id
     */
    public static void openGoodsDetail(Activity activity, WebView webView, JSONObject params) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(params.optString("id"));
        // Every detail page opened from a web page gets the same fixed fromType, 20011, and an
        // empty source string.
        bean.setFromType(20011);
        bean.setIntentFromStr("");
        GoodsDetailLauncher.openGoodsDetail(activity, bean);
    }

    /**
     * 按跳转类型路由，参数 jump_type、jump_value、jump_title
     */
    public static void route(Activity activity, WebView webView, JSONObject params) {
        IntentDataBean bean = new IntentDataBean();
        // A missing jump_type gives 0, and a missing jump_value or jump_title gives "".
        bean.setType(params.optInt("jump_type"));
        bean.setUrl(params.optString("jump_value"));
        bean.setTitle(params.optString("jump_title"));
        GlobalIntentRouter.route(bean, activity);
    }

    /**
     * 复制文字到剪切板，参数 text
     */
    public static void copyText(Activity activity, WebView webView, JSONObject params) {
        // A missing text key copies "". The toast shows either way. Non-empty text copied while an
        // activity is resumed is also saved to ClipboardCache by the ClipboardUtil listener.
        ClipboardUtil.copy(params.optString("text"));
        ToastUtil.show("复制成功");
    }
}
