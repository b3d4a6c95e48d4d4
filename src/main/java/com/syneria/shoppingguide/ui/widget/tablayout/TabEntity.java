/*
 * Title bean read by setViewPager as each tab's text.
 */
package com.syneria.shoppingguide.ui.widget.tablayout;

/*
* CustomTabLayout 的一个 tab */
public class TabEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
