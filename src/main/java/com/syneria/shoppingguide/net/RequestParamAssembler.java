/*
 * Turns a caller's parameter map into an encrypted form body. buildRequestBody adds device, app
 * and user fields to the map, joins it with buildQueryString, derives a checksum value from that
 * plain text and encrypts it. It then joins data, length and appid into the final
 * application/x-www-form-urlencoded body.
 */
package com.syneria.shoppingguide.net;

import android.content.Context;

import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.util.common.AppInfoUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.crypto.CipherKeyProvider;
import com.syneria.shoppingguide.util.crypto.CipherUtil;
import com.syneria.shoppingguide.util.checksum.ChecksumUtil;
import com.prisavio.stat.util.DeviceInfoUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParamAssembler  {

    /**
     * Writes into the caller's map, so the added keys remain in it afterwards and replace any
     * entries that already had those names.
     */
    public static RequestBody buildRequestBody(Map<String, ? super String> map,Context context) {

        String requestId = DeviceInfoUtils.getDeviceId(context);
        LogUtil.debug("ParamAssemble_getRequestBody--requestId-->"+requestId);
        String uid = AppPrefs.getUserId();
        map.put("requestId", urlEncode(requestId));
        map.put("app_id", urlEncode(AppInfoUtil.getAppId()));
        map.put("app_version", urlEncode(AppInfoUtil.getAppVersion()));
        map.put("v", urlEncode("26"));
        // If getUserId returns null, the concatenation turns it into the text null before
        // encoding.
        map.put("uid", urlEncode(uid + ""));

        String dataString = buildQueryString(map);
        LogUtil.debug("ParamAssemble_getRequestBody--dataString-->"+dataString);
        // For a non-negative checksum the result lies in 0 to 254; a checksum of 200 gives (200 +
        // 125) % 255 = 70, sent as "70".
        String len = ((ChecksumUtil.calculate(dataString)) + 125) % 255 + "";
        LogUtil.debug("ParamAssemble_getRequestBody--len-->"+len);
        String appid = AppInfoUtil.getAppId();
        LogUtil.debug("ParamAssemble_getRequestBody-appid--->"+appid);
        // Tabs and line breaks are stripped from the cipher text so it stays on one line as a
        // single form value.
        String dataEncString = CipherUtil.encrypt(dataString, CipherKeyProvider.getKey()).replaceAll("[\\t\\n\\r]", "");
        LogUtil.debug("ParamAssemble_getRequestBody-dataEncString--->"+dataEncString);
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("data", dataEncString);
        bodyParams.put("length",len);
        bodyParams.put("appid",appid);
        String bodyString = buildQueryString(bodyParams);

        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"),bodyString);
    }


    /**
     * If encoding throws, the stack trace is printed and an empty string is returned instead of
     * the exception propagating.
     */
    public static String urlEncode(String contentTmp) {
        String encContent = "";
        try {
            encContent = URLEncoder.encode(contentTmp, "UTF-8");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return encContent;
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order (unspecified
     * for a HashMap), appending each key and value as text without encoding. An empty map makes
     * the first iterator.next() throw NoSuchElementException.
     */
    public static <K,V>String buildQueryString(Map<K, V> params) {
        Iterator<Map.Entry<K, V>> iterator = params.entrySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();

        // expects at least one entry
        while (true) {

            Map.Entry<K, V> entry = iterator.next();
            K key = entry.getKey();
            V value = entry.getValue();
            stringBuilder.append(key).append('=').append(value);
            if (!iterator.hasNext()) return stringBuilder.toString();
            stringBuilder.append('&');
        }
    }


}
