/*
 * Status plus a NineNew payload holding two lists of the same entry type, filled only through
 * reflection.
 */
package com.syneria.shoppingguide.page.index.nine.bean;

import java.util.List;

public class ResponseNineNew {
    private int status;
    private NineNew data;

    public int getStatus() {
        return status;
    }

    public NineNew getData() {
        return data;
    }

    /**
     * Navigation and tabs share NineNewListDataBean, so each list uses only the fields relevant to
     * it; either may be null.
     */
    public static class NineNew {
        private List<NineNewListDataBean> navigation;
        private List<NineNewListDataBean> tabs;

        public List<NineNewListDataBean> getNavigation() {
            return navigation;
        }

        public List<NineNewListDataBean> getTabs() {
            return tabs;
        }
    }
}
