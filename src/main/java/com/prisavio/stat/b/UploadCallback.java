package com.prisavio.stat.b;

/**
 * Upload backStat callback handler
 *
 */
public interface UploadCallback {

	void onSuccess();


	void onFailure();
	
}
