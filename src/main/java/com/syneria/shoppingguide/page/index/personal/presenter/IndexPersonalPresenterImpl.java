/*
 * Drives the personal tab: it shows login state and the saved amount, fetches user center data,
 * routes entry taps to other pages and checks for app updates. init wires the login button and
 * version label, then showUser draws the cached state. loadData refreshes the saving amount and
 * the about and help URLs, then redraws. onVisible redraws each time the tab shows, and
 * onFirstVisible runs an update check that shows no toasts. aboutUrl, helpUrl and apkDownload are
 * filled only by network callbacks, so they stay null until those succeed.
 */
package com.syneria.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.model.db.Update_Info_Bean;
import com.syneria.shoppingguide.model.response.ResponseAppUpdate;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.personal.IndexPersonalView;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.AppInfoUtil;
import com.syneria.shoppingguide.util.common.AppUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.UserLoginUtil;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.update.ApkDownloadInfo;
import com.syneria.shoppingguide.util.update.ApkUpdater;
import com.syneria.shoppingguide.util.update.DownloadApkService;
import com.syneria.shoppingguide.util.update.UpdateFileUtil;
import com.syneria.shoppingguide.util.update.UpdateVersionUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心 tab：登录状态与省钱金额、各入口、版本更新
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private IndexPersonalView view;
    private Activity activity;
    /**
     * Set by loadData (about, help) and by a successful update check (apkDownload); read by
     * openPersonalPage and share, which can run before they are set.
     */
    private String aboutUrl, helpUrl, apkDownload;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    @Override
    public void init() {
        view.getTvPersonalLoginRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        view.getTvPersonalVersionNamePro().setText("V" + AppInfoUtil.getAppVersion());
        // Draws from preferences right away, so the tab is filled before loadData returns.
        showUser();
    }

    /**
     * 用户中心（r=center/user-center）：省钱金额，关于我们与帮助中心的地址
     */
    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("center/user-center"));
        ApiClient.create("http://api.shop.example/")
                .getUserCenter(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUserCenter>() {
                    @Override
                    public void call(ResponseUserCenter response) {
                        // A non-zero status is ignored and errors are only logged, so the tab
                        // keeps showing the values already cached.
                        if (response.getStatus() == 0) {
                            JsonObject data = response.getData().getAsJsonObject();
                            aboutUrl = data.get("about_url").getAsString();
                            helpUrl = data.get("help_url").getAsString();
                            // Saved to preferences rather than a field, because showUser reads the
                            // amount only from preferences.
                            AppPrefs.setSavingMoney(data.get("saving").getAsString());
                            showUser();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexPersonalPresenter-loadData-->" + throwable);
                    }
                });
    }

    /**
     * 已登录显示用户名和省钱金额，未登录显示登录/注册
     */
    private void showUser() {
        // Login state is read fresh on each call, so calling onVisible after returning from the
        // login page updates the tab.
        boolean login = UserLoginUtil.isLogin(activity);
        view.getTvPersonalLoginRegister().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getTvPersonalUserName().setVisibility(login ? View.VISIBLE : View.GONE);
        // Name and amount are set even while hidden, so they are ready when visibility flips.
        view.getTvPersonalUserName().setText(AppPrefs.getUserName());
        view.getLinearPersonalSaveMoneyBase().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getTvPersonalSaveMoneyValue().setText("已省 ¥" + AppPrefs.getSavingMoney());
    }

    @Override
    public void onVisible() {
        showUser();
    }

    @Override
    public void onFirstVisible() {
        checkUpdate(false);
    }

    @Override
    public void openPersonalPage(int type) {
        IntentDataBean bean = new IntentDataBean();
        // Type 4 is used for the native pages below; the default branch changes it to 11 for web
        // pages.
        bean.setType(4);
        switch (type) {
            case 20005:
                // 收藏 tab
                ((IndexActivity) activity).getViewPager().setCurrentItem(3, false);
                // Returns before routing because switching the pager is the whole action; the cast
                // requires the host activity to be IndexActivity.
                return;
            case 20006:
                bean.setUrl("BrowsingPage");
                break;
            case 20007:
                bean.setUrl("SyntheticFeedback");
                break;
            case 20008:
                bean.setUrl("CustomerService");
                break;
            default:
                // 关于我们、帮助中心：网页
                bean.setType(11);
                // Any type other than 20005 to 20008 lands here: 20009 opens aboutUrl and every
                // other type opens helpUrl, and both are null until loadData succeeds.
                bean.setUrl(type == 20009 ? aboutUrl : helpUrl);
        }
        // Skips routing while the chosen URL is null, so tapping about or help before loadData has
        // succeeded does nothing.
        if (bean.getUrl() != null) {
            GlobalIntentRouter.route(bean, activity);
        }
    }

    @Override
    public void openTradePage(int type) {
        // 30001 opens the cart page and every other type opens the order list page; type is passed
        // on as well.
        String url = type == 30001 ? "https://h5.m.taobao.com/mlapp/cart.html" : "https://h5.m.taobao.com/mlapp/olist.html";
        TaobaoLauncher.openTaobaoByUrl(activity, url, type);
    }

    @Override
    public void share() {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(16);
        // apkDownload is set only by a successful update check, so it is null if none has returned
        // yet.
        bean.setUrl(apkDownload);
        GlobalIntentRouter.route(bean, activity);
    }

    @Override
    public void updateOldVersion() {
        // Both update entries run the same manual check, which shows toasts and may install or
        // download.
        checkUpdate(true);
    }

    @Override
    public void updateProVersion() {
        checkUpdate(true);
    }

    /**
     * 查询新版本：有新版本时在更新行提示；manual（点击更新行）时安装已下载的包或开始下载，没有新版本时提示
     */
    private void checkUpdate(final boolean manual) {
        // With manual false, only the new-version notice is shown. With manual true, failures and
        // being current are also toasted, and a newer version is then installed or downloaded.
        ApkUpdater.requestUpdate(activity, AppUtil.getVersionCode(), AppUtil.getChannel(), new ApkUpdater.ApkUpdateCallback() {
            @Override
            public void onFailed() {
                if (manual) {
                    ToastUtil.show("检查更新失败");
                }
            }

            @Override
            public void onSuccess(ResponseAppUpdate response) {
                Update_Info_Bean data = response.getData();
                // Stored before the version compare, so share has a link even when no update is
                // needed.
                apkDownload = data.getApk_download();
                // An equal or lower server code means the app is current; for example, server 12
                // and app 12 stops here.
                if (data.getLatest_version_code() <= AppUtil.getVersionCode()) {
                    if (manual) {
                        ToastUtil.show("已是最新版本");
                    }
                    return;
                }
                view.getTvPersonalVersionNameNotificationPro().setText("发现新版本 " + data.getLatest_version_name());
                view.getTvPersonalVersionNameNotificationPro().setVisibility(View.VISIBLE);
                // Automatic checks stop after showing the notice, so nothing is downloaded without
                // a tap.
                if (!manual) {
                    return;
                }
                // A package that was already downloaded is installed directly instead of being
                // downloaded again.
                if (UpdateVersionUtil.isApkDownloaded(data)) {
                    ApkUpdater.installApk(activity, UpdateFileUtil.getApkPath());
                    return;
                }
                ApkDownloadInfo info = new ApkDownloadInfo();
                info.setFileName(data.getApk_name() + ".apk");
                info.setFileUrl(data.getApk_download());
                info.setMd5(data.getMd5_file());
                info.setVersionCode(data.getLatest_version_code());
                // The service gets both the download task and the full update info as extras, and
                // the update row then shows that a download is in progress.
                Intent intent = new Intent(activity, DownloadApkService.class);
                intent.putExtra("download_task_bean", info);
                intent.putExtra("update_info_bean", data);
                activity.startService(intent);
                view.getLinearDownloadStatusPro().setVisibility(View.VISIBLE);
                view.getTvPersonalAppUpdateDownloadStatus().setText("正在下载新版本");
            }
        }, 60002);
    }
}
