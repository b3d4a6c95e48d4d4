/*
 * Horizontal scroll view with one text tab per entry in a single row, bound to a ViewPager as its
 * page listener. setViewPager rebuilds the tabs and registers this view, tab clicks set the
 * pager's page, and each page selection restyles every tab and scrolls the chosen one into place.
 * Text sizes can change later and are applied at once if a pager is bound.
 */
package com.syneria.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;

import java.util.List;

/*
* 可横向滚动的 tab 栏: 与 ViewPager 绑定, 点击 tab 切换页面, 翻页时选中对应 tab 并滚到可见处 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Both default to 14 sp, so the selected tab differs only by color until setTabTextSize sets
     * two sizes.
     */
    private float selectedTextSize = 14, textSize = 14;// sp
    /**
     * 0 puts the selected tab at the left edge; a negative value shows it that many px in.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /*
    * 选中与未选中 tab 的文字大小(sp) */
    public void setTabTextSize(float selectedTextSize, float textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
        if (viewPager != null) {
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    /*
    * 选中 tab 滚动到可见处时相对其左边的偏移(px) */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager viewPager, List<TabEntity> tabs) {
        this.viewPager = viewPager;
        // Removing first keeps only one registration when the same pager is bound again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Old tabs are dropped; the tabs list must be non-null.
        tabsContainer.removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the current page right away, because no selection event fires for it.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(getResources().getColor(i == position ? R.color.al : R.color.bs));
            tab.setTextSize(i == position ? selectedTextSize : textSize);
        }
        // A position with no tab leaves every tab unselected and skips scrolling.
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Example: tab left at 300 px with offset -100 scrolls to 200 px, placing the tab 100
            // px in; the scroll view clamps this to its range.
            smoothScrollTo(selected.getLeft() + scrollOffset, 0);
        }
    }

    /**
     * Only selection matters; scroll progress and state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
