/*
 * Shows a short toast with the application context, so it works without an activity, even right
 * after one finishes.
 */
package com.syneria.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 全局短提示（使用 Application Context）
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(GuideApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
