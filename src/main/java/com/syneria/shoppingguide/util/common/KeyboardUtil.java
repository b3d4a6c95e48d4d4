/*
 * Shows or hides the soft keyboard for a view through InputMethodManager: only show == 1 shows it,
 * and any other value hides it.
 */
package com.syneria.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：1 弹出，0 收起
 */
public class KeyboardUtil {

    public static void setSoftInput(View view, int show) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show == 1) {
            // showSoftInput acts on the view the input method is serving, so the view takes focus
            // first.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes by window token, so it closes the keyboard for that whole window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
