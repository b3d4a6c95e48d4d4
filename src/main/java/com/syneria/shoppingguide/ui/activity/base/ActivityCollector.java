/*
 * Tracks live activities in one shared stack so that groups of screens can be closed together.
 * BaseActivity and BaseIndexActivity push themselves at the end of onCreate and pop themselves in
 * onDestroy. finishAll and finishUserPages scan the stack and call finish on matching entries that
 * are not already finishing. The stack is static and is created only by the first addActivity
 * call.
 */
package com.syneria.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.page.personal.pass.UserPassActivity;
import com.syneria.shoppingguide.page.personal.register.UserRegisterActivity;
import com.syneria.shoppingguide.ui.activity.LauncherActivity;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.Stack;

public class ActivityCollector {

    private static ActivityCollector instance;

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    /**
     * Null until the first addActivity; removeActivity, finishAll, containsIndexActivity and
     * finishUserPages read it without a check, so at least one activity must be registered first.
     */
    private static Stack<Activity> activities;

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
        LogUtil.debug("ActivityCollector---addActivity---->" + activity);
    }

    //销毁除首页外的所有Activity
    public void finishAll() {
        // finish only schedules destruction, so entries stay in the stack during this loop and
        // leave later through removeActivity in onDestroy; IndexActivity entries are left running.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                LogUtil.debug("ActivityCollector---finishAll---->" + activity);
                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }
            }
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        LogUtil.debug("ActivityCollector---removeActivity---->" + activity);
    }

    public boolean containsIndexActivity() {
        for (Activity activity : activities) {
            if (activity instanceof IndexActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both base classes use this to skip the clipboard check on LauncherActivity.
     */
    public boolean isLauncherActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    public void finishUserPages() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                LogUtil.debug("ActivityCollector---finishAllUserPage---->" + activity);
                if (activity instanceof UserPassActivity || activity instanceof UserRegisterActivity || activity instanceof UserLoginActivity) {
                    activity.finish();
                }
            }
        }
    }
}
