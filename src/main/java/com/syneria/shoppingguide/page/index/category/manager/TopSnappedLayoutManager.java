/*
 * For smooth scrolling, a fresh LinearSmoothScroller is built on each call, with its vertical snap
 * preference forced to SNAP_TO_START. The target item is therefore aligned with the top edge,
 * instead of being scrolled only far enough to come into view. Grid layout and every other kind of
 * scrolling keep the GridLayoutManager behaviour.
 */
package com.syneria.shoppingguide.page.index.category.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滚动时把目标条目停在列表顶部的 GridLayoutManager
 */
public class TopSnappedLayoutManager extends GridLayoutManager {

    public TopSnappedLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Only the vertical preference is overridden; horizontal snapping keeps the
                // scroller's default.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
