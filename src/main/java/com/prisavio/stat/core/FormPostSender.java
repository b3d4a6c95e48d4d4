/*
 * Posts one batch of log text as a raw application/x-www-form-urlencoded UTF-8 body. The collector
 * URL is copied from UrlConfig.uploadUrl when the sender is constructed. The inner handler decides
 * for each reply whether to tell the UploadCallback onSuccess, which lets FormUploadManager delete
 * the uploaded rows, or onFailure. It calls saveToCache on a failure or an error reply.
 */
package com.prisavio.stat.core;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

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
public class FormPostSender {

	private String cacheFile;

	private StatHttpClient httpClient;

	private FormResponseHandler responseHandler;

	private Context context;
	private UploadCallback listener;

	// 服务器接收数据的url
	private String uploadUrl = UrlConfig.uploadUrl;

	private HashMap<String, String> params;

	private RequestParams requestParams;

	/**
	 * Starts true; cleared by a 200 reply with body success and set by a 206 reply.
	 */
	protected boolean retryPending;

	protected int retryLimit = 3;

	public FormPostSender(Context context, UploadCallback listener) {
		this(context, null, listener);
	}

	public FormPostSender(Context context, StatHttpClient client,
			UploadCallback listener) {
		this.context = context;
		this.httpClient = client;
		this.retryPending = true;
		this.responseHandler = new FormResponseHandler(true);
		this.listener = listener;
		initParams();
	}

	private void initParams() {
		params = new HashMap<String, String>();

		requestParams = new RequestParams();
	}

	/**
	 * The string in params[0] goes out unchanged as the request body, so it must already be in the
	 * form the collector expects. At least one argument is required.
	 */
	public String sendLogs(String... params) {
	      //构造表单请求实体
        StringEntity entity = new StringEntity(params[0], "UTF-8");
        //设置请求表单的内容格式
        entity.setContentType("application/x-www-form-urlencoded");
		StatHttpClient.post(context, uploadUrl, entity,"UTF-8", responseHandler);
		Logger.debug("request rul--->" + uploadUrl);
		return null;
	}

	void saveToCache() {
		StatHttpClient.save(cacheFile, true);
	}

	private class FormResponseHandler extends AsyncHttpResponseHandler {

		public FormResponseHandler(boolean usePoolThread) {
			super(usePoolThread);
		}

		/**
		 * Worked cases: 200 with body success gives onSuccess and clears retryPending. 200 with
		 * body error skips onSuccess, then calls onFailure and saveToCache. 206 with body error
		 * skips onSuccess and only sets retryPending. A null body gives onSuccess and nothing
		 * more.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// 服务器返回 error 时数据未被接收，不能按成功删除本地数据
			if (listener != null && !(responseBody != null && new String(responseBody, Charset.forName("UTF-8")).equals("error"))) {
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
				if (statusCode == 200 && responseString.equals("success")) {
					retryPending = false;
				} else if (statusCode == 206) { // partial content, retry
					retryPending = true;
				} else if (responseString.equals("error")) {
					Logger.debug("post-log->onFail");
					if (listener != null) {
						listener.onFailure();
						saveToCache();
					}
				}
			}
		}

		/**
		 * On any failure callback the listener is told onFailure, and saveToCache runs even
		 * without a listener.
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
