/*
 * Returns the fixed channel name "play", plus login checks that forward to UserLoginUtil.
 * isLoggedIn is an alias of isLogin.
 */
package com.syneria.shoppingguide.util.common;

import android.content.Context;

/**
 * 渠道与网络相关的工具
 */
public class NetworkUtil {

    private static final String CHANNEL = "play";

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * 用户是否已登录
     */
    public static boolean isLogin(Context context) {
        return UserLoginUtil.isLogin(context);
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }
}
