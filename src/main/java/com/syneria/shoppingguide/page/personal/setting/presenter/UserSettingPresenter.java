/*
 * Drives the settings page through SettingView: init wires the cache-clearing row, the optional
 * notification row, and the change-password and logout entries, which appear only when logged in.
 * Clearing the cache asks for confirmation, then passes a main-thread Handler to CacheUtil, whose
 * messages update a percentage label. Logging out also asks for confirmation, records a click
 * event, blanks the stored user token, id, name and info, and closes the Activity. The constructor
 * captures the Activity, application context and page Intent once, so the view must return them
 * before init runs.
 */
package com.syneria.shoppingguide.page.personal.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.config.AppConfig;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.page.personal.pass.UserPassActivity;
import com.syneria.shoppingguide.page.personal.setting.SettingView;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.ui.widget.dialog.LoadingDialog;
import com.syneria.shoppingguide.util.common.CacheUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.LoginHelper;
import com.syneria.shoppingguide.util.common.UserLoginUtil;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;

public class UserSettingPresenter implements SettingPresenter {

    /**
     * All widget access goes through this interface; the presenter keeps no widget references of
     * its own.
     */
    private SettingView view;
    private Activity activity;
    /**
     * The application context, used for login checks and event recording so those calls do not
     * depend on the Activity's lifetime.
     */
    private Context context;// 获取到全局的context
    private Intent intent;
    /**
     * Filled by init from the launch Intent's "intentBean" extra; null if the page was started
     * without it.
     */
    IntentDataBean intentData;// 页面传入的数据
    /**
     * Replaced with a new Handler on every clearCache call.
     */
    private Handler cacheHandler;//手机缓存清除Handler

    /**
     * The view must already return a non-null Activity and Intent here; a null Activity fails at
     * getApplicationContext.
     */
    public UserSettingPresenter(SettingView view) {
        this.view = view;
        activity = this.view.getActivity();
        context = activity.getApplicationContext();
        intent = this.view.getPageIntent();
    }

    /*
    * 前期准备和页面控件绑定
    * */
    private void bindViews() {
        // 初始化显示缓存大小为空
        view.getCacheSizeText().setText("");
        // 清除缓存
        view.getClearCacheLayout().setOnClickListener(new View.OnClickListener() {
            // Each tap opens a new confirmation dialog through clearCache.
            @Override
            public void onClick(View v) {
                // 清除缓存方法
                clearCache();
            }
        });
        // Build-time switch: when false the notification row is hidden and gets no listener.
        if (AppConfig.showNotificationSetting) {
            view.getNotificationLayout().setVisibility(View.VISIBLE);
            // The action runs only through LoginHelper's logged-in callback, so a logged-out user
            // never reaches it from here.
            view.getNotificationLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //检查用户是否登录
                    LoginHelper.checkLogin(activity, new LoginHelper.LoginCallback() {
                        @Override
                        public void onLoggedIn() {
                            ToastUtil.show("");
                        }
                    });
                }
            });
        } else {
            // 隐藏推送通知消息入口
            view.getNotificationLayout().setVisibility(View.GONE);
        }
    }

    /*
    * 打开修改密码页
    * */
    private void openPassPage() {
        // Opens the change-password page with an IntentDataBean of type 10001 under "intentBean",
        // the same extra key init reads for this page.
        Intent passIntent = new Intent(activity, UserPassActivity.class);
        IntentDataBean intentDataBean = new IntentDataBean();
        intentDataBean.setType(10001);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", intentDataBean);
        passIntent.putExtras(bundle);
        activity.startActivity(passIntent);
    }

    /**
     * Order matters: the extra is read first, then the listeners are bound, then login-dependent
     * rows are shown or hidden, once per init call.
     */
    @Override
    public void init() {
        //获取传入的intentData
        intentData = (IntentDataBean) intent.getSerializableExtra("intentBean");
        //前期准备和页面控件绑定
        bindViews();
        //更新logout可见性
        updateLogoutVisibility();
    }

    /**
     * 清除本地缓存
     */
    public void clearCache() {


        // Created with no Looper argument, so it attaches to the calling thread's looper;
        // clearCache is reached from a click listener, which runs on the main thread, so
        // handleMessage may touch the label directly.
        cacheHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Checks the thread that is delivering the message, and skips the label update if
                // that thread's interrupt flag is set.
                if (!Thread.currentThread().isInterrupted()) {
                    LogUtil.debug("UserSettingAcPresenter-cleanCache_handleMessage--msg.what-->" + msg.what);
                    // Only what values 0, 30, 50 and 100 change the label (e.g. 30 shows "30%");
                    // any other value is logged and ignored. Only 100 also shows the "cache
                    // cleared" toast.
                    switch (msg.what) {
                        case 0:
                            view.getCacheSizeText().setText("0%");
                            break;
                        case 30:
                            view.getCacheSizeText().setText("30%");
                            break;
                        case 50:
                            view.getCacheSizeText().setText("50%");
                            break;
                        case 100:
                            view.getCacheSizeText().setText("100%");
                            ToastUtil.show("缓存已清除");
                            break;
                    }
                }
                // Always forwarded to the base Handler, whether or not a case matched.
                super.handleMessage(msg);
            }
        };

        // Nothing is cleared until the user confirms; cancelling only dismisses the dialog.
        LoadingDialog.LoadingDialogBuilder dialog = new LoadingDialog.LoadingDialogBuilder(activity);
        dialog.setMessage("是否清除缓存？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The Handler was built before the dialog, so it already exists when the user
                // confirms.
                CacheUtil.clearAppCache(cacheHandler);

            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();

    }

    /*
    * 展示退出登录确认Dialog
    * */
    private void showLogoutDialog() {
        // Same confirm/cancel pattern as clearCache; only the positive button leads to logout().
        LoadingDialog.LoadingDialogBuilder dialog = new LoadingDialog.LoadingDialogBuilder(activity);
        dialog.setMessage("确定退出登录？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /*
    * 退出登录处理
    * */
    private void logout() {
        //统计退出登录事件
        ClickRecorder.recordEvent(context, AppPrefs.getUserId(), "logout");
        // 清空用户信息
        AppPrefs.setUserToken("");
        // Runs after the event is recorded, so recordEvent still receives the user id that is
        // about to be blanked.
        AppPrefs.setUserId("");
        AppPrefs.setUserName("");
        AppPrefs.setUserInfo("");
        // Closes the settings page right away; the page is never refreshed to show the logged-out
        // state.
        activity.finish();
    }

    /*
    * 更新退出登录按钮可见性
    * */
    private void updateLogoutVisibility() {
        // 用户登录后显示 修改密码和退出登录
        // 检查用户是否登录
        if (UserLoginUtil.isLogin(context)) {
            // Login state is checked only when init runs; the rows shown stay as they are until
            // the next init call.
            view.getEditPassLayout().setVisibility(View.VISIBLE);
            view.getLogoutText().setText("退出登录");
            view.getLogoutText().setVisibility(View.VISIBLE);
            // The password and logout listeners are attached only in this branch, so hidden rows
            // never get a handler.
            view.getEditPassLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 修改密码
                    openPassPage();
                }
            });
            view.getLogoutText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLogoutDialog();
                }
            });

        } else {
            // Both login-only entries become GONE, taking no layout space.
            view.getEditPassLayout().setVisibility(View.GONE);
            view.getLogoutText().setVisibility(View.GONE);
        }

    }
}
