/*
 * Response wrapper holding an int status and a list of footprint goods, both read-only.
 */
package com.syneria.shoppingguide.page.footprint.bean;

import java.util.List;

public class ResponseFootGoods {
    private int status;
    private List<FootGoodsServer> data;

    public int getStatus() {
        return status;
    }

    public List<FootGoodsServer> getData() {
        return data;
    }
}
