/*
 * Goods list response: a status, the list of goods and a total count, all read-only; data stays
 * null if it is never filled.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class ResponseGoods {
    private int status;
    private List<NormGoodsBean> data;
    private int total;

    public int getStatus() {
        return status;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
