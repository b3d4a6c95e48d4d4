/*
 * Opens the system Settings screen through the platform's generic settings action, started from
 * the supplied context.
 */
package com.syneria.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 设置启动器
 */

public class SettingsLauncher {

    /**
     * 跳转到系统设置页
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }


}
