/*
 * Converts spaceDp to px once, in the constructor. getItemOffsets then chooses the rule on each
 * call from the RecyclerView's current layout manager, so changing the manager changes the spacing
 * with no new decoration.
 */
package com.syneria.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距（dp）。type 为列表编号（100xx），排列方式取自 LayoutManager：
 * 网格按列均分间距（通栏的头尾项不加），横向列表加右侧间距，纵向列表加底部间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    protected final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        // Adding 0.5f rounds to the nearest px: 5 dp at density 2.75 is 13.75, which becomes 14.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Items spanning the full row get no offset.
            if (params.getSpanSize() < spanCount) {
                int column = params.getSpanIndex();
                // Example: 2 spans and space 20. Column 0 gets left 20 and right 10, column 1 gets
                // left 10 and right 20. Every cell loses 30 px, so cells stay equal, and the
                // middle gap (10 + 10) matches the outer edges.
                outRect.left = space - column * space / spanCount;
                outRect.right = (column + 1) * space / spanCount;
                outRect.bottom = space;
            }
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // The first item also gets a left gap, so both ends of the row have space.
            outRect.left = parent.getChildAdapterPosition(view) == 0 ? space : 0;
            outRect.right = space;
        } else {
            // Vertical linear lists, and any other layout manager, get only a bottom gap.
            outRect.bottom = space;
        }
    }
}
