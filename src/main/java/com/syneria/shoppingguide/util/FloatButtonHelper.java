/*
 * Static helpers that drive a list's floating position counter from RecyclerView scroll callbacks.
 * One swaps the counter and the back-to-top views by scroll state. The other shows or hides the
 * whole block by position and sets the counter text and the back-to-top click.
 */
package com.syneria.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表浮动按钮：滚动时显示当前位置/总数，停下时显示“返回顶部”
 */
public class FloatButtonHelper {

    /**
     * 切换位置计数与“返回顶部”的显示
     *
     * @param state 0:空闲状态; 非0: 滚动状态;
     */
    public static void handleScrollState(int state, LinearLayout countLayout, LinearLayout backTopLayout) {
        if (countLayout != null && backTopLayout != null) {
            // Idle shows back-to-top and hides the counter; dragging or settling does the reverse.
            countLayout.setVisibility(state == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
            backTopLayout.setVisibility(state == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 位置超过 minPosition 时显示浮动按钮与当前位置/总数，点击返回顶部
     */
    public static void handleScrollPosition(int position, String total, int minPosition, RelativeLayout positionLayout,
                                            TextView positionText, TextView totalText, LinearLayout backTopLayout,
                                            final RecyclerView recyclerView) {
        if (positionLayout == null || positionText == null || totalText == null || backTopLayout == null) {
            return;
        }
        // Strictly greater: with minPosition 10, position 10 hides the block and 11 shows it.
        if (position > minPosition) {
            // With a total given, the shown position is capped at it; e.g. position 57 with total
            // "50" shows 50 of 50, so total must then parse as an int.
            int currentPosition = total != null ? Math.min(position, Integer.parseInt(total)) : position;
            positionLayout.setVisibility(View.VISIBLE);
            totalText.setText(total);
            positionText.setText("" + currentPosition);
            // A new listener is set on every call; it stops any fling before jumping to item 0.
            backTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.stopScroll();
                    recyclerView.scrollToPosition(0);
                }
            });
        } else {
            positionLayout.setVisibility(View.GONE);
        }
    }
}
