/*
 * Stores a push message id under the key "push_id" in the private "push_log" preferences; save and
 * record write the same key, and a later write replaces the earlier id.
 */
package com.syneria.shoppingguide.helper.push;

import android.content.Context;

import com.syneria.shoppingguide.GuideApplication;

/**
 * 记下当前处理的推送消息 id（SharedPreferences），"-1" 表示没有
 */
public class PushLogHelper {

    public static void record(String pushId) {
        GuideApplication.getContext().getSharedPreferences("push_log", Context.MODE_PRIVATE)
                .edit().putString("push_id", pushId).apply();
    }

    public static void save(String pushId) {
        record(pushId);
    }
}
