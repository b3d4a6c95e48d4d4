/*
 * Serializable task that DownloadApkService reads from the intent extra "download_task_bean". It
 * has to stay Serializable for getSerializableExtra to return it. Of its fields, the service reads
 * only fileUrl and silent.
 */
package com.syneria.shoppingguide.util.update;

import java.io.Serializable;

/**
 * 安装包下载任务
 */
public class ApkDownloadInfo implements Serializable {

    private String fileName;
    private String fileUrl;
    private String md5;
    private int versionCode;
    // 静默下载：下完不提示安装
    private boolean silent;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
