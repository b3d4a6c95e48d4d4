package com.syneria.shoppingguide.util.format;

/**
 * 价格格式化：即 PriceFormatter（详情页沿用的名字）
 */
public class PriceFormatUtil extends PriceFormatter {
}
