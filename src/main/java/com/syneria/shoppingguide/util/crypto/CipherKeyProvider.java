/*
 * Holds one constant 16-character ASCII key, which is 16 UTF-8 bytes, so CipherUtil uses AES-128
 * with it.
 */
package com.syneria.shoppingguide.util.crypto;

/**
 * 请求参数加密密钥（服务端使用同一密钥）
 */
public class CipherKeyProvider {

    private static final String KEY = "sg360859dtk2017k";

    public static String getKey() {
        return KEY;
    }
}
