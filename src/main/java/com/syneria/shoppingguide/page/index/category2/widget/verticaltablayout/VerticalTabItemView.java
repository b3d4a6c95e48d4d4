/*
 * Abstract base for the item views of a vertical tab layout: a FrameLayout whose subclasses must
 * supply the Checkable checked-state methods.
 */
package com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Description:taBView的子类需要实现的抽象父类
 */

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {
    public VerticalTabItemView(Context context) {
        super(context);
    }
}
