/*
 * Encrypts the UTF-8 bytes of plain with AES, keyed by the UTF-8 bytes of key, and returns the
 * ciphertext as Base64 text.
 */
package com.syneria.shoppingguide.util.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（ECB/PKCS5Padding）加密，输出 Base64
 */
public class CipherUtil {

    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes in UTF-8. Otherwise init throws, and the error
            // comes out as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so
            // receivers must accept line breaks in the value.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
