/*
 * Counts a TextView up from 0 to a value over the given duration and formats each frame through
 * PriceFormatter.
 */
package com.syneria.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.syneria.shoppingguide.util.format.PriceFormatter;

/**
 * 数字滚动动画：从 0 增长到目标值（格式同 PriceFormatter）
 */
public class NumberAnimator {

    public static void animate(final TextView textView, float value, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each update replaces the text, so the last frame shows the full target value.
                textView.setText(PriceFormatter.format(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
