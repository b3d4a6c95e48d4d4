package com.syneria.shoppingguide.util.common;

/**
 * 渠道与网络相关的工具
 */
public class NetworkUtil {

    private static final String CHANNEL = "play";

    public static String getChannel() {
        return CHANNEL;
    }
}
