/*
 * Wraps a status code, a list of nine-section entries and a total, filled only through reflection
 * since there are no setters.
 */
package com.syneria.shoppingguide.page.index.nine.bean;

import java.util.List;

public class ResponseNineListNew {
    private int status;
    private List<NineNewListDataBean> data;
    /**
     * Total is carried separately from the list and need not match data.size().
     */
    private int total;

    public int getStatus() {
        return status;
    }

    public List<NineNewListDataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
