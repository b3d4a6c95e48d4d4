/*
 * Detail response with a status, the GoodsDetailNewBean payload and a long server_time; data stays
 * null when not supplied.
 */
package com.syneria.shoppingguide.page.detail.bean;

public class ResponseGoodsDetailNew {
    private int status;
    private GoodsDetailNewBean data;
    private long server_time;

    public int getStatus() {
        return status;
    }

    public GoodsDetailNewBean getData() {
        return data;
    }

    public long getServer_time() {
        return server_time;
    }
}
