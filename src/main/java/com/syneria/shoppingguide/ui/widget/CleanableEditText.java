/*
 * Text field that shows a clear icon in the right compound-drawable slot only while it holds text,
 * and empties itself when a touch ends over that slot. The constructor picks the right drawable
 * from XML or a system fallback, and every text change runs the icon update again.
 */
package com.syneria.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/*
* 带清除按钮的输入框: 有文字时右侧显示清除图标(drawableRight, 默认系统图标), 点击清空 */
public class CleanableEditText extends EditText {
    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable right = getCompoundDrawables()[2];
        clearDrawable = right != null ? right : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds are set by hand because setCompoundDrawables draws each drawable at its current
        // bounds and does not apply intrinsic ones.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {// 父类构造中设置文字时尚未初始化
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept, and only the right slot switches between the
        // icon and none.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the whole right padding strip, which includes the icon; the touch is
        // consumed there so the field does not handle it too.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
