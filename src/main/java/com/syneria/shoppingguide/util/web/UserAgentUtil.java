/*
 * Adds " ShoppingGuide/" and AppUtil.getVersionCode() to the given UA; a null input gives "null
 * ShoppingGuide/…".
 */
package com.syneria.shoppingguide.util.web;

import com.syneria.shoppingguide.util.common.AppUtil;

/**
 * WebView UA：系统 UA 后加上本应用标识与版本号
 */
public class UserAgentUtil {

    public static String buildUserAgent(String userAgent) {
        return userAgent + " ShoppingGuide/" + AppUtil.getVersionCode();
    }
}
