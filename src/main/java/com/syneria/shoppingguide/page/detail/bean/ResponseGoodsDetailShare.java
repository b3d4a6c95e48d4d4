/*
 * Response wrapper pairing a status code with a single DetailShareBean payload; it has no setters.
 */
package com.syneria.shoppingguide.page.detail.bean;

public class ResponseGoodsDetailShare {
    private int status;
    private DetailShareBean data;

    public int getStatus() {
        return status;
    }

    public DetailShareBean getData() {
        return data;
    }
}
