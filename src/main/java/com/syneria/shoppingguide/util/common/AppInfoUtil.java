/*
 * Gets the app id and version name by passing GuideApplication's context to DeviceInfoUtils.
 */
package com.syneria.shoppingguide.util.common;

import com.prisavio.stat.util.DeviceInfoUtils;
import com.syneria.shoppingguide.GuideApplication;

/**
 * 应用信息：包名与版本名
 */
public class AppInfoUtil {

    public static String getAppId() {
        return DeviceInfoUtils.getAppId(GuideApplication.getContext());
    }

    public static String getAppVersion() {
        return DeviceInfoUtils.getAppVersion(GuideApplication.getContext());
    }
}
