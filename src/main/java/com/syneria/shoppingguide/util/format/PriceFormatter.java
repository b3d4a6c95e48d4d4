package com.syneria.shoppingguide.util.format;

import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * 价格、销量等数字的显示格式，以及标题前"【"的缩进
 */
public class PriceFormatter {

    private static final Random RANDOM = new Random();

    /**
     * 数字最多保留两位小数并去掉末尾的 0（19.90 -> 19.9）；不是数字时原样返回
     */
    public static String format(Object value) {
        // String.valueOf turns null into "null", which fails to parse and is returned as it is.
        String text = String.valueOf(value);
        try {
            // Example: "19.999" rounds half up to 20.00, which strips to 2E+1; toPlainString then
            // gives "20" rather than the exponent form. "19.90" gives "19.9".
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }

    public static String formatPrice(Object value) {
        return format(value);
    }

    public static String formatNumber(Object value) {
        return format(value);
    }

    /**
     * 销量：满一万显示为"x.x万"
     */
    public static String formatSaleCount(Object sellNum) {
        double num = toDouble(String.valueOf(sellNum));
        // Example: 123456 / 1000 = 123.456, which rounds to 123, and 123 / 10.0 gives "12.3万".
        // 10000 gives 1.0, which formats to "1万". Values below 10000, and text that does not parse
        // (read as 0), come back unchanged.
        return num >= 10000 ? format(Math.round(num / 1000) / 10.0) + "万" : String.valueOf(sellNum);
    }

    public static String formatNum(Object sellNum) {
        return formatSaleCount(sellNum);
    }

    public static String formatSellNum(Object sellNum) {
        return formatSaleCount(sellNum);
    }

    public static String toSalesNum(Object sellNum) {
        return formatSaleCount(sellNum);
    }

    public static String toSalesCount(Object sellNum) {
        return formatSaleCount(sellNum);
    }

    /**
     * 以"【"开头的标题要减去的左缩进（dp）："【"左侧留白约半个字宽，按屏宽（设计宽 360dp）等比
     */
    public static double offset(int screenWidth, float textSize) {
        // Half the text size, scaled by screenWidth over the 360 dp design width converted to px
        // with the system density. Example: textSize 16, width 1080, density 3 gives 8 * 1080 /
        // 1080 = 8.
        return textSize / 2 * screenWidth / (360 * Resources.getSystem().getDisplayMetrics().density);
    }

    public static double calcTitleIndent(int screenWidth, float textSize) {
        return offset(screenWidth, textSize);
    }

    public static double getBracketIndent(int screenWidth, float textSize) {
        return offset(screenWidth, textSize);
    }

    public static double getScaledSize(int screenWidth, float textSize) {
        return offset(screenWidth, textSize);
    }

    public static int calcOffset(int screenWidth, float textSize) {
        // Math.round rounds to the nearest whole number, with .5 going up, before the cast to int.
        return (int) Math.round(offset(screenWidth, textSize));
    }

    /**
     * 向上取整（行数等）
     */
    public static double roundUp(double value) {
        return Math.ceil(value);
    }

    /**
     * [min, max) 内的随机数，用作列表下标
     */
    public static int random(int min, int max) {
        // max must be greater than min, because nextInt throws IllegalArgumentException for a
        // bound of 0 or less. random(0, 5) yields 0 to 4.
        return min + RANDOM.nextInt(max - min);
    }

    public static int randomIndex(int min, int max) {
        return random(min, max);
    }

    public static long toLong(String text) {
        try {
            // Catching RuntimeException covers null text (from trim) as well as
            // NumberFormatException.
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
