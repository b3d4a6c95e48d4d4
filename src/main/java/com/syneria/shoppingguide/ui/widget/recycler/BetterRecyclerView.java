/*
 * RecyclerView that declines to intercept a drag running across its own scroll axis, so a nested
 * list on the other axis gets it.
 */
package com.syneria.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
* 只拦截沿自身滚动方向的滑动, 横向列表与纵向列表嵌套时互不抢夺 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * Recorded on DOWN; later MOVE deltas are measured from here.
     */
    private float downX, downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // A vertical list lets a mostly horizontal move pass (dx 30, dy 10 returns false) and
            // the reverse holds for a horizontal list; ties and a missing layout manager use the
            // default.
            if (getLayoutManager().canScrollVertically() ? dx > dy : dy > dx) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
