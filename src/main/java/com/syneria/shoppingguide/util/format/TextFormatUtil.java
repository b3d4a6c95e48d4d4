/*
 * Normalizes goods titles: null becomes "" and other text has characters up to U+0020 trimmed from
 * both ends. processTitle and formatGoodsName are aliases.
 */
package com.syneria.shoppingguide.util.format;

/**
 * 商品标题：去掉首尾空白（让"【"开头的判断成立），null 显示为空
 */
public class TextFormatUtil {

    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    public static String processTitle(String title) {
        return formatTitle(title);
    }

    public static String formatGoodsName(String title) {
        return formatTitle(title);
    }
}
