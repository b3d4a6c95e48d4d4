/*
 * Reads the version code of the app's own package from the package manager, and forwards the
 * channel lookup to NetworkUtil.
 */
package com.syneria.shoppingguide.util.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 应用版本号与渠道
 */
public class AppUtil {

    public static int getVersionCode() {
        Context context = GuideApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for a version code that could not be read.
            return 0;
        }
    }

    public static String getChannel() {
        return NetworkUtil.getChannel();
    }
}
