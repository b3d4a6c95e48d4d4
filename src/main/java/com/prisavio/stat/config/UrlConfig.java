/*
 * Keeps collector endpoints; uploadUrl starts as the production one and
 * StatManager.setUploadPolicy may replace it.
 */
package com.prisavio.stat.config;

public class UrlConfig {
	public static String productionUrl = "http://collector.example/sendAPPMessage";
	public static String debugUrl = "http://192.168.0.113:9990/sendAPPMessage";
	public static String uploadUrl = productionUrl;
}
