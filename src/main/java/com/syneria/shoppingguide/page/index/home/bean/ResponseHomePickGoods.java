/*
 * Response wrapper holding a status code, a HomePickGoods payload and a total count, all
 * read-only.
 */
package com.syneria.shoppingguide.page.index.home.bean;

public class ResponseHomePickGoods {
    private int status;
    private HomePickGoods data;
    private int total;

    public int getStatus() {
        return status;
    }

    public HomePickGoods getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
