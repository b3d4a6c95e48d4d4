/*
 * Reports whether an app package is installed by asking the PackageManager for its application
 * info and treating the not-found exception as absent.
 */
package com.syneria.shoppingguide.util.intent;

import android.content.pm.PackageManager;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 包安装检测
 */

public class PackageChecker {


    public static boolean isPackageInstalled(String packagename) {
        boolean isInstalled = false;
        // Null or empty names return false without querying.
        if (packagename == null || "".equals(packagename))
            return false;
        try {
            GuideApplication.getContext().getPackageManager().getApplicationInfo(packagename, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }


}
