/*
 * Empties the internal and external cache directories on a new thread and reports progress as
 * empty messages whose what value is the percent.
 */
package com.syneria.shoppingguide.util.common;

import android.content.Context;
import android.os.Handler;

import com.syneria.shoppingguide.GuideApplication;

import java.io.File;

/**
 * 清除应用缓存目录；在后台线程执行，进度（0/30/50/100）发给 handler
 */
public class CacheUtil {

    public static void clearAppCache(final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = GuideApplication.getContext();
                // Messages are sent from the worker thread, and the handler's looper decides where
                // they run; 50 and 100 arrive back to back.
                handler.sendEmptyMessage(0);
                deleteChildren(context.getCacheDir());
                handler.sendEmptyMessage(30);
                deleteChildren(context.getExternalCacheDir());
                handler.sendEmptyMessage(50);
                handler.sendEmptyMessage(100);
            }
        }).start();
    }

    private static void deleteChildren(File dir) {
        // A null directory, such as missing external storage, or a failed listing is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a non-empty directory; the cache
            // roots themselves are kept.
            deleteChildren(file);
            file.delete();
        }
    }
}
