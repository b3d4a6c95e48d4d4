/*
 * Started service that downloads the install package at the task's fileUrl to
 * UpdateFileUtil.getApkPath() on a new thread. Unless the task is silent, it then checks the
 * file's MD5 against Update_Info_Bean and opens the installer. Each start stops itself with its
 * own startId. Intents must carry both serializable extras.
 */
package com.syneria.shoppingguide.util.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syneria.shoppingguide.model.db.Update_Info_Bean;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版安装包；非静默下载完成后提示安装
 */
public class DownloadApkService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Both extras are required: info is used at once, and data is used after the download.
        final ApkDownloadInfo info = (ApkDownloadInfo) intent.getSerializableExtra("download_task_bean");
        final Update_Info_Bean data = (Update_Info_Bean) intent.getSerializableExtra("update_info_bean");
        if (!info.isSilent()) {
            ToastUtil.show("正在下载新版本");
        }
        // onStartCommand runs on the main thread, so the network I/O runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(info.getFileUrl());
                // The installer opens only when the file's MD5 matches. download only prints its
                // errors, so this check is what keeps a partial file from being installed.
                if (!info.isSilent() && UpdateVersionUtil.isApkDownloaded(data)) {
                    ApkUpdater.installApk(DownloadApkService.this, UpdateFileUtil.getApkPath());
                }
                // stopSelf(startId) stops the service only if no later start has arrived, so a
                // newer download keeps it running.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not restarted and the download is not retried.
        return START_NOT_STICKY;
    }

    private void download(String fileUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(UpdateFileUtil.getApkPath())) {
                // The buffer size is shared through UpdateFileUtil: 4096 by default, or whatever
                // prepare last set.
                byte[] buffer = new byte[UpdateFileUtil.bufferSize];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
