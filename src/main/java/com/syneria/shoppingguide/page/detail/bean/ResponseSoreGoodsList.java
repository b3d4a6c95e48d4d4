/*
 * Store goods list response: a status, a total count, the list of StoreGoodsBean and a cac_id
 * string, all read-only with no setters.
 */
package com.syneria.shoppingguide.page.detail.bean;

import java.util.List;

public class ResponseSoreGoodsList {
    private int status;
    private int total;
    private List<StoreGoodsBean> data;
    private String cac_id;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public List<StoreGoodsBean> getData() {
        return data;
    }

    public String getCac_id() {
        return cac_id;
    }
}
