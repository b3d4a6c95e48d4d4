/*
 * Wraps fastjson so that parse and serialize errors print a stack trace and return null instead of
 * throwing.
 */
package com.prisavio.stat.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static <T> T parseObject(String text, Class<T> clazz) {
        T t = null;
        // Null or empty text is passed to the parser as null; callers such as getStatLogList treat
        // a null result as unparsable.
        if (text != null && !text.equals("")) {
            try {
                t = JSON.parseObject(text, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                t = JSON.parseObject(null, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public static String toJsonString(Object json) {
        String jsonString = null;
        try {
            // Returns null if serialization throws.
            jsonString = JSON.toJSONString(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
