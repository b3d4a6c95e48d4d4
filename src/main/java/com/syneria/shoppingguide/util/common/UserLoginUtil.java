/*
 * Treats the user as signed in when AppPrefs holds a non-empty user id; a null or empty id counts
 * as logged out.
 */
package com.syneria.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

import com.syneria.shoppingguide.cache.prefs.AppPrefs;

/**
 * 登录状态：本地保存了用户 id 即为已登录
 */
public class UserLoginUtil {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(AppPrefs.getUserId());
    }
}
