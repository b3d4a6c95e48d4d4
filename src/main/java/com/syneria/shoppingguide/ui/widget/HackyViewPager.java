/*
 * A ViewPager whose touch interception catches IllegalArgumentException and answers not
 * intercepted, so the gesture goes on to the children.
 */
package com.syneria.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
* 多点触控时 ViewPager 会抛出 IllegalArgumentException(pointerIndex out of range), 这里吞掉 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
