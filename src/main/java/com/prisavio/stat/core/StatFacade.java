/*
 * Singleton front over a StatProvider, created on the first getInstance call with a
 * StatProviderImpl bound to that first context. Each method simply delegates to the provider.
 */
package com.prisavio.stat.core;

import android.content.Context;

import java.util.Properties;

/**
 * @explain 外观界面类
 *
 */
public class StatFacade {

	private static StatFacade instance;
	private StatProvider provider;
	private Context context;

	private StatFacade(Context context, StatProvider provider) {
		this.context = context;
		this.provider = provider;
	}

	/**
	 * Once the instance exists, later calls ignore their context argument.
	 */
	protected static synchronized StatFacade getInstance(Context context) {
		if (instance == null) {
			instance = new StatFacade(context, new StatProviderImpl(context));
		}
		return instance;
	}

	protected void init() {
		provider.init();
	}

	/**
	 * The caller's context is forwarded separately from the one held since creation.
	 */
	protected void recordEvent(Context context, String eventId, String eventName,
			Properties properties) {
		provider.recordEvent(context, eventId, eventName, properties);
	}

	protected void upload() {
		provider.upload();
	}

	protected void onAppEnd() {
		provider.onAppEnd();
	}
}
