package com.syneria.shoppingguide.util.web;

/**
 * 网页地址：缺少协议时补 http:// ；以 // 开头的补 http:
 */
public class UrlFormatter {

    public static String format(String url) {
        url = url.trim();
        if (url.contains("://")) {
            return url;
        }
        return url.startsWith("//") ? "http:" + url : "http://" + url;
    }
}
