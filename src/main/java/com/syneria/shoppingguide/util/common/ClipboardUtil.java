/*
 * Reads and writes the system primary clipboard through the application context. While an activity
 * is resumed, LISTENER is registered, so a clipboard change made in the foreground is saved to
 * ClipboardCache. onActivityResume and onActivityPause must be called in pairs so that the same
 * listener instance is added and then removed.
 */
package com.syneria.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.syneria.shoppingguide.GuideApplication;
import com.syneria.shoppingguide.cache.local.ClipboardCache;

/**
 * 系统剪切板读写。应用在前台时剪切板的变化（本应用内的复制）记为已处理，回到前台时不再弹口令框
 */
public class ClipboardUtil {

    private static final ClipboardManager.OnPrimaryClipChangedListener LISTENER =
            new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    // getText gives null for a missing clip or a first item without text, and
                    // empty text is skipped as well, so only non-empty strings reach the cache.
                    String text = getText();
                    if (!TextUtils.isEmpty(text)) {
                        ClipboardCache.saveText(text);
                    }
                }
            };

    private static ClipboardManager manager() {
        return (ClipboardManager) GuideApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static String getText() {
        ClipData clip = manager().getPrimaryClip();
        // Only the first item is read: no clip, zero items or an item with no text all give null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * null 清空剪切板
     */
    public static void setText(String text) {
        // The clip label is null, and null text is stored as an empty plain-text clip.
        manager().setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
    }

    public static void copy(String text) {
        setText(text);
    }

    public static void onActivityResume() {
        // Always the same static instance, so the remove call in onActivityPause can match it.
        manager().addPrimaryClipChangedListener(LISTENER);
    }

    public static void onActivityPause() {
        manager().removePrimaryClipChangedListener(LISTENER);
    }
}
