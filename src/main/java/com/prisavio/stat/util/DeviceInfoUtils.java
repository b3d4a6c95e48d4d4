/*
 * Static helpers that read device, network, display and package details from Build, system
 * services and the package manager; StatDataConstructBI.initStat uses them to fill its cached
 * info. The device id is the hardware id only below Android 10 when READ_PHONE_STATE is granted.
 * Otherwise it is a random id kept in the same preferences file that PrefsStore writes. Lookups
 * that fail fall back to an empty string or null, depending on the method.
 */
package com.prisavio.stat.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.prisavio.stat.storage.PrefsStore;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Random;

/**
 * 移动设备相关的系统工具类
 */
public class DeviceInfoUtils {
    public static String getDeviceFullName() {
        String model = getDeviceModel();
        // The check is case-sensitive: brand "B" with model "Q7" gives "B Q7", while model "B Q7"
        // is left unchanged.
        if (!model.contains(getDeviceBrand())) {
            model = getDeviceBrand() + " " + model;
        }
        return model;
    }

    /**
     * Each character is drawn from the 62 digits and letters; a length of 0 gives an empty string.
     */
    public static String generateRandomString(int length) {
        StringBuffer stringBuffer = new StringBuffer();
        String resourceStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(resourceStr.charAt(random.nextInt(resourceStr.length())));
        }

        return stringBuffer.toString();
    }

    public static String getDeviceId(Context context) {
        String imei = "";
        // Android 10 起普通应用即使有该权限也不能读取设备号（抛出 SecurityException），改用虚拟设备号
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } else {
            // If no "virtual_imei" is saved yet, the default is "vr_" plus 15 random characters
            // (18 in all); writing it back means later calls reuse that first value.
            imei = context.getSharedPreferences("tui_lib_stat_helper", Context.MODE_PRIVATE).getString("virtual_imei", "vr_" + generateRandomString(15));
            PrefsStore.getInstance(context).putString("virtual_imei", imei);
        }
        return imei;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String intToIpAddress(int ip) {
        return (ip & 0xFF) + "." + (0xFF & ip >> 8) + "."
                + (0xFF & ip >> 16) + "." + (0xFF & ip >> 24);
    }

    public static String getIpAddress(Context context) {
        String ipAddress = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // The result is null when there is no connected network, when the type is neither mobile
        // nor Wi-Fi, or when no address is found.
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) { //手机网络
                try {
                    // On mobile data the result is the first non-loopback IPv4 address in
                    // interface enumeration order, whichever interface it belongs to.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                ipAddress = inetAddress.getHostAddress();
                                return ipAddress;
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) { //WIFI
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // The Wi-Fi address comes as a packed int, which intToIpAddress turns into dotted
                // text.
                int ipAddressInt = wifiManager.getConnectionInfo().getIpAddress();//wifi
                ipAddress = intToIpAddress(ipAddressInt);
            }
        }
        return ipAddress;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getScreenSize(Context context) {
        // Gives "widthxheight" in pixels, for example "1080x2340".
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Each call asks the default display for fresh metrics; getScreenHeight does the same
        // lookup separately.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取当前程序的包名
     */
    public static String getAppId(Context context) {
        String appId = "";
        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            appId = context.getPackageName();
            // A null or empty package name, or any exception, gives an empty string instead of
            // null.
            if (TextUtils.isEmpty(appId)) appId = "";
        } catch (Exception e) {

        }
        return appId;
    }

    /**
     * 获取当前程序的版本号
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            //获取包信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
            // A null versionName, or a package lookup that throws, gives an empty string.
            if (TextUtils.isEmpty(version)) version = "";
        } catch (Exception e) {

        }
        return version;
    }

    public static String getMetaAppId(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String key = "DTK_APPID";
        String value = appInfo.metaData.getString(key);
        int length = value.length();
        // The first and last characters are dropped, so a 6-character value returns its middle 4;
        // a value shorter than 2 returns "".
        return length >= 2 ? value.substring(1, length - 1) : "";
    }


    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;

        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Gives the label the package manager resolves for this application, which may come from a
        // resource or plain text.
        String applicationName = packageManager
                .getApplicationLabel(applicationInfo).toString();
        Logger.debug("applicationName--->" + applicationName);
        return applicationName;
    }
}
