/*
 * Runs an action that needs a signed-in user. checkLogin calls the callback at once when
 * UserLoginUtil finds a stored user id; otherwise it opens UserLoginActivity.
 */
package com.syneria.shoppingguide.util.common;

import android.app.Activity;
import android.content.Intent;

import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;

/**
 * 需要登录的操作：已登录时回调，未登录时打开登录页
 */
public class LoginHelper {

    public interface LoginCallback {
        void onLoggedIn();
    }

    public static void checkLogin(Activity activity, LoginCallback callback) {
        if (UserLoginUtil.isLogin(activity)) {
            callback.onLoggedIn();
        } else {
            // The callback is not kept, so the action does not run after login; the user has to
            // trigger it again.
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }
}
