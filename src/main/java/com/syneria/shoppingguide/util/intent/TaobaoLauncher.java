/*
 * Hands the user off to an external shopping app identified by a hard-coded package name. One
 * entry point launches that app's gateway activity only when the app is installed and none of the
 * running process names matches it. The other opens a URL inside the app and falls back to the
 * in-app WebView screen when the app is missing or the launch throws. Both first call
 * PackageChecker, and failures are logged through LogUtil instead of being reported to the caller.
 */
package com.syneria.shoppingguide.util.intent;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.syneria.shoppingguide.page.web.WebViewActivity;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开淘宝
 */

public class TaobaoLauncher {


    /**
     * 淘宝已安装且未运行时打开淘宝
     */
    public static void openTaobaoMain(Activity activity) {
        String packageName = "com.taobao.taobao";
        if (PackageChecker.isPackageInstalled(packageName)) {
            List<String> processNames = new ArrayList<String>();
            // Process names are gathered by API level: from Lollipop on, from the library's
            // RunningAppProcessInfo list, and below it, from the library's own process model; both
            // end up as plain name strings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = AndroidProcesses.getRunningAppProcessInfo(activity);
                for (int i = 0; i < runningAppProcessInfos.size(); i++) {
                    processNames.add(runningAppProcessInfos.get(i).processName);
                }
            } else {
                List<AndroidAppProcess> infos = AndroidProcesses.getRunningAppProcesses();
                for (int i = 0; i < infos.size(); i++) {
                    processNames.add(infos.get(i).name);
                }
            }
            boolean isTaobaoRunning = false;
            try {
                for (String processName : processNames) {
                    LogUtil.debug("OpenTaobaoUtil----openMain--processName-->" + processName);
                    // A match needs the process name to equal the package exactly, so a secondary
                    // process whose name adds a suffix after the package does not count as
                    // running.
                    if (processName.equals(packageName)) {
                        isTaobaoRunning = true;
                        break;
                    }
                }

                LogUtil.debug("OpenTaobaoUtil--openMain--isTaobaoRunning-->" + isTaobaoRunning);
                // The launch happens only when no process matched; if the app is already running,
                // the method does nothing.
                if (isTaobaoRunning == false) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.taobao.taobao", "com.taobao.linkmanager.AlibcTransparentActivity");
                    intent.setAction("com.taobao.open.intent.action.GETWAY");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setComponent(comp);
                    activity.startActivity(intent);
                }
            } catch (Throwable throwable) {
                // Any Throwable, including a failed startActivity, is only logged here.
                LogUtil.debug("OpenTaobaoUtil--openMain--isTaobaoRunning-->" + throwable.toString());
            }
        } else {
            LogUtil.debug("OpenTaobaoUtil--openMain--isTaobaoRunning-->" + false);
        }
    }


    /**
     * 通过url直接或间接打开淘宝
     */
    public static void openTaobaoByUrl(Context context, String actionUrl, int intent_type) {
        String packageName = "com.taobao.taobao";
        if (PackageChecker.isPackageInstalled(packageName)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(actionUrl));
                // Restricting the VIEW intent to the package means it resolves only within that
                // app, so a missing handler throws and drops into the WebView fallback below.
                intent.setPackage(packageName);
                context.startActivity(intent);
            } catch (Throwable throwable) {
                LogUtil.debug("OpenTaobaoUtil--openByUrl--throwable-->" + throwable.toString());
                Intent go = new Intent(context, WebViewActivity.class);
                go.putExtra("intent_webview_address", actionUrl);
                go.putExtra("intent_type", intent_type);
                go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(go);
            }
        } else {
            Intent go = new Intent(context, WebViewActivity.class);
            go.putExtra("intent_webview_address", actionUrl);
            go.putExtra("intent_type", intent_type);
            go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(go);
        }
    }


}
