/*
 * One related search word, filled through reflection; null when absent.
 */
package com.syneria.shoppingguide.page.search1.bean;

public class GoodsSearchWordRelativeBean {
    private String val;

    public String getVal() {
        return val;
    }
}
