/*
 * A ViewPager driven by vertical drags. Each touch event's coordinates are swapped and rescaled
 * before the stock horizontal logic sees them, so a vertical drag counts as a horizontal swipe.
 */
package com.syneria.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 纵向 ViewPager：触摸的横纵坐标互换后交给 ViewPager，配合 VerticalPageTransformer 上下翻页
 */
public class XVerticalViewPager extends ViewPager {

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth(), height = getHeight();
        // Scaling keeps the point proportional: on a 1000×2000 view, (100, 500) becomes (250,
        // 200).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, so the children see the event
        // unchanged when it is not intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
