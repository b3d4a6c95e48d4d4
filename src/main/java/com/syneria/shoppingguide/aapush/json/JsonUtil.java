/*
 * Turns any object into JSON using a new default Gson on each call, which leaves out null fields.
 */
package com.syneria.shoppingguide.aapush.json;

import com.google.gson.Gson;

/**
 * 对象转 JSON 文本（Gson）
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
