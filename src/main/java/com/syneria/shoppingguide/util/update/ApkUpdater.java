/*
 * Asks the server whether a newer build exists, and opens the system installer for a downloaded
 * package file. requestUpdate stores requestCode in the shared static UpdateConfig.resultCode and
 * sends url-encoded r, version and channel parameters on an IO thread. It then reports back on the
 * main thread through ApkUpdateCallback. installApk works on its own and does not depend on the
 * check.
 */
package com.syneria.shoppingguide.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syneria.shoppingguide.model.response.ResponseAppUpdate;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 版本更新：查询新版本、安装安装包
 */
public class ApkUpdater {

    public interface ApkUpdateCallback {
        void onFailed();

        void onSuccess(ResponseAppUpdate responseAppUpdate);
    }

    /**
     * 查询新版本（r=app/update），结果交给 callback；检查期间 UpdateConfig.resultCode 为 requestCode
     */
    public static void requestUpdate(Activity activity, int versionCode, String channel,
                                     final ApkUpdateCallback callback, int requestCode) {
        // Set before the network call starts; the callbacks below do not change it.
        UpdateConfig.resultCode = requestCode;
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestParamAssembler.urlEncode("app/update"));
        map.put("version", RequestParamAssembler.urlEncode(versionCode + ""));
        map.put("channel", RequestParamAssembler.urlEncode(channel));
        ApiClient.create("https://mapi.example/")
                .getAppUpdate(RequestParamAssembler.buildRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppUpdate>() {
                    @Override
                    public void call(ResponseAppUpdate response) {
                        // A response without data counts as failure, so onSuccess is only called
                        // with a non-null getData().
                        if (response != null && response.getData() != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors arrive here instead of being thrown, so the
                        // caller learns of them only through onFailed.
                        throwable.printStackTrace();
                        callback.onFailed();
                    }
                });
    }

    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
