/*
 * Names the package file as update.apk in the app's external files directory "apk". It also holds
 * the buffer size that the download and the MD5 check both use.
 */
package com.syneria.shoppingguide.util.update;

import com.syneria.shoppingguide.GuideApplication;

import java.io.File;

/**
 * 新版安装包的存放位置
 */
public class UpdateFileUtil {

    static int bufferSize = 4096;

    /**
     * 建好安装包目录，记下下载读写缓冲大小
     */
    public static void prepare(int size) {
        bufferSize = size;
        // mkdirs creates the directory if it is missing, and its result is not checked.
        new File(getApkPath()).getParentFile().mkdirs();
    }

    public static String getApkPath() {
        return new File(GuideApplication.getContext().getExternalFilesDir("apk"), "update.apk").getPath();
    }
}
