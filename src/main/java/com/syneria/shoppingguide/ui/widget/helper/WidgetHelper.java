/*
 * Lazily created singleton that holds the application context passed to init; the context stays
 * unset until init is called.
 */
package com.syneria.shoppingguide.ui.widget.helper;

import android.content.Context;

/**
 * 控件公用的应用上下文
 */
public class WidgetHelper {

    private static WidgetHelper instance;
    private Context context;

    public static synchronized WidgetHelper getInstance() {
        if (instance == null) {
            instance = new WidgetHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context instead of the given one avoids holding on to an
        // activity.
        this.context = context.getApplicationContext();
    }
}
