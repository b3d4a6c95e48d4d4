/*
 * Scrollable column of tabs built from a TabAdapter. setTabAdapter rebuilds one TabItem per
 * position inside an inner vertical LinearLayout and checks the first one. A click or a call to
 * setTabSelected then moves the check and scrolls the chosen tab toward the middle. It then
 * notifies every registered listener, using a separate callback when the tab was already selected.
 */
package com.syneria.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabAdapter;
import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向 tab 栏：按 TabAdapter 生成 tab，点击或 setTabSelected 时选中并通知监听
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    /**
     * Read only while tabs are built, so call setTabHeight before setTabAdapter for it to take
     * effect.
     */
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    /**
     * Index of the checked child in tabStrip; reset to 0 on each rebuild.
     */
    private int selectedPosition;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip);
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItem tab = new TabItem(getContext(), adapter.getIcon(i), adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tab.setChecked(i == 0);
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        selectedPosition = 0;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * 选中 tab 并滚到中间；已选中的再次选中时回调 onTabReselected
     */
    public void setTabSelected(int position) {
        // position must index an existing tab, and both lookups cast the child to VerticalTabItem.
        VerticalTabItem tab = (VerticalTabItem) tabStrip.getChildAt(position);
        boolean reselected = position == selectedPosition;
        ((VerticalTabItem) tabStrip.getChildAt(selectedPosition)).setChecked(false);
        // The previous tab is unchecked before the new one is checked, so reselecting the same tab
        // leaves it checked.
        tab.setChecked(true);
        selectedPosition = position;
        // Centres the tab. With a 600px-tall view and a 60px tab whose top is at 900, the scroll
        // target is 900 - 270 = 630.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItem tab, int position);

        void onTabReselected(VerticalTabItem tab, int position);
    }
}
