/*
 * Static shortcut to Android's check that a string is null or empty.
 */
package com.syneria.shoppingguide.page.index.category.helper;

import android.text.TextUtils;

public class CategoryStrings {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
