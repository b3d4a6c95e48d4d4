/*
 * Posts one batch of log text to the collector as the form parameter data. The URL is copied from
 * UrlConfig.uploadUrl when the sender is constructed, so later changes to that setting don't reach
 * an existing sender. sendLogs hands a reused RequestParams and the inner response handler to the
 * static StatHttpClient.post. The handler then reports to the UploadCallback and calls saveToCache
 * on a failure or an error reply.
 */
package com.prisavio.stat.core;

import cz.msebera.android.httpclient.Header;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.prisavio.stat.config.UrlConfig;
import com.prisavio.stat.net.StatHttpClient;
import com.prisavio.stat.util.Logger;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Request sender class
 *
 */
public class DataPostSender {

	private String cacheFile;

	private StatHttpClient httpClient;

	private DataResponseHandler responseHandler;

	private Context context;
	private UploadCallback listener;

	// 服务器接收数据的url
	private String uploadUrl = UrlConfig.uploadUrl;

	private HashMap<String, String> params;

	private RequestParams requestParams;

	/**
	 * Starts true; cleared after a 200 reply whose body is success, and set again on a 206 reply.
	 */
	protected boolean retryPending;

	protected int retryLimit = 3;

	public DataPostSender(Context context, UploadCallback listener) {
		this(context, null, listener);
	}

	public DataPostSender(Context context, StatHttpClient client,
			UploadCallback listener) {
		this.context = context;
		this.httpClient = client;
		this.retryPending = true;
		this.responseHandler = new DataResponseHandler(true);
		this.listener = listener;
		initParams();
	}

	private void initParams() {
		params = new HashMap<String, String>();

		requestParams = new RequestParams();
	}

	/**
	 * Only params[0] is sent, so callers must pass at least one string or the index throws. The
	 * old data entry is removed first so the reused RequestParams carries just this batch.
	 */
	public String sendLogs(String... params) {
		requestParams.remove("data");
		requestParams.put("data", params[0]);
		Logger.debug("post-log->body:" + params[0]);
		StatHttpClient.post(uploadUrl, requestParams,
				responseHandler);
		return null;
	}

	void saveToCache() {
		StatHttpClient.save(cacheFile, true);
	}

	private class DataResponseHandler extends AsyncHttpResponseHandler {

		public DataResponseHandler(boolean usePoolThread) {
			super(usePoolThread);
		}

		/**
		 * Runs for any success status, and the listener hears onSuccess before the body is looked
		 * at. So a 200 reply with body error still counts as success to the listener, and it then
		 * also reaches the saveToCache path.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (listener != null) {
				listener.onSuccess();
			}
			for (int i = 0, length = headers.length; i < length; i++) {
				Logger.debug("post-log->response headers: "
						+ headers[i].getValue());
			}

			Logger.debug("post-log->response code: " + statusCode);
			if (responseBody != null) {
				String responseString = new String(responseBody, Charset.forName("UTF-8"));
				Logger.debug("post-log->responseBody: "
						+ responseString);
				// Example: 200 with success clears retryPending; 206 sets it whatever the body
				// says; any other status with body error goes to the cache path when a listener
				// exists.
				if (statusCode == 200 && responseString.equals("success")) {
					retryPending = false;
				} else if (statusCode == 206) { // partial content, retry
					retryPending = true;
				} else if (responseString.equals("error")) {
					Logger.debug("post-log->onFail");
					if (listener != null) {
						saveToCache();
					}
				}
			}
		}

		/**
		 * On an HTTP or transport error the listener hears onFailure, and saveToCache runs even
		 * when there is no listener.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Logger.debug("post-log->response code: " + statusCode);
			if (responseBody != null) {
				String responseString = new String(responseBody, Charset.forName("UTF-8"));
				Logger.debug("post-log->responseBody: "
						+ responseString);
			}
			if (listener != null) {
				listener.onFailure();
			}
			saveToCache();
		}
		
	}
}
