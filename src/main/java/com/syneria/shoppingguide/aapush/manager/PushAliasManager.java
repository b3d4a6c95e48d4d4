/*
 * Offers a release hook whose body is empty, so calling it has no effect.
 */
package com.syneria.shoppingguide.aapush.manager;

import android.content.Context;

/**
 * 推送别名：本版本不带推送 SDK，退出时没有要解除的别名
 */
public class PushAliasManager {

    public static void release(Context context) {
    }
}
