/*
 * Status plus the list of goods rows, set only through reflection; data is null when absent.
 */
package com.syneria.shoppingguide.page.list.bean;

import java.util.List;

public class ListResponse {
    private int status;
    private List<GoodsItem> data;

    public int getStatus() {
        return status;
    }

    public List<GoodsItem> getData() {
        return data;
    }
}
