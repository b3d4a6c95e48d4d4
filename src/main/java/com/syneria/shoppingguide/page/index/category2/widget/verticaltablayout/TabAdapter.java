/*
 * Contract the vertical tab bar reads to build tabs: a count and, for each position, an icon, a
 * title and badge numbers.
 */
package com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout;

/**
 * 竖向 tab 的数据：个数、图标、标题、角标
 */
public interface TabAdapter {

    int getCount();

    TabItem.TabIcon getIcon(int position);

    TabItem.TabTitle getTitle(int position);

    int getBadgeCount(int position);

    int getBadgeValue(int position);
}
