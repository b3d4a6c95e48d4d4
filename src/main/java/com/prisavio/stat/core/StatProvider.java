/*
 * Operations StatFacade delegates to: setup, event recording, log upload and app-end handling.
 */
package com.prisavio.stat.core;

import android.content.Context;

import java.util.Properties;

/**
 * 统计任务提供者接口类
 */
public interface StatProvider {

	void init();

	void recordEvent(Context context, String eventId, String eventName,
			Properties properties);

	void upload();
    
	void onAppEnd();
}
