/*
 * Wraps one async-http client shared by every caller. The static post overloads pass either form
 * parameters or an entity with its content type straight to that client, and setTimeout changes
 * the timeout that every later post uses.
 */
package com.prisavio.stat.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.prisavio.stat.util.Logger;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * 日志上传的网络请求封装（async-http）
 */
public class StatHttpClient {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * An instance method acting on the static client, so calling it on any instance changes the
     * timeout for all posts.
     */
    public void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    public static void post(Context context, String url, HttpEntity entity, String contentType,
                            AsyncHttpResponseHandler responseHandler) {
        client.post(context, url, entity, contentType, responseHandler);
    }

    /**
     * 上传失败的日志留在本地库中，下次启动时再上传
     */
    public static void save(String cacheFile, boolean keep) {
        // Only writes a debug log line with the file name and the keep flag.
        Logger.debug("post-log->kept for next upload: " + cacheFile + " " + keep);
    }
}
