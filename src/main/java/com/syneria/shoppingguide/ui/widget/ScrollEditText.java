/*
 * Multi-line field that, while its text can scroll, stops the parent from intercepting the gesture
 * so that drags scroll the text.
 */
package com.syneria.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/*
* 放在 ScrollView 里的多行输入框: 文字可以滚动时自己处理滑动, 不让外层拦截 */
public class ScrollEditText extends EditText {

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(-1) || canScrollVertically(1)) {
            int action = event.getActionMasked();
            // Interception stays blocked for the gesture and is allowed again on UP or CANCEL.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
