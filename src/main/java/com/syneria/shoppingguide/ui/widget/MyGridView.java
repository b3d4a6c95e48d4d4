/*
 * Subclass of NoScrollGridView that adds no behavior, so it also measures to its full content
 * height.
 */
package com.syneria.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/*
* 悬浮分类面板的 GridView, 同 NoScrollGridView 按全高测量 */
public class MyGridView extends NoScrollGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
