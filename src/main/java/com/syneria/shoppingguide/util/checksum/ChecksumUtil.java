/*
 * Sums a string's UTF-8 bytes as unsigned values.
 */
package com.syneria.shoppingguide.util.checksum;

import java.nio.charset.StandardCharsets;

/**
 * 请求参数校验和：UTF-8 字节之和
 */
public class ChecksumUtil {

    public static int calculate(String text) {
        int sum = 0;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // The mask keeps non-ASCII bytes positive, e.g. 0xC3 adds 195 instead of -61.
            sum += b & 0xff;
        }
        return sum;
    }
}
