package com.prisavio.stat.core;

/**
 * Upload backStat callback handler
 *
 */
public interface UploadCallback {

	/**
	 * Invoked on the HTTP pool thread, not the main thread.
	 */
	void onSuccess();


	/**
	 * FormPostSender also calls this for a 2xx reply whose body is "error".
	 */
	void onFailure();
	
}
