/*
 * One goods row of a store list as RecStoreGoodsListAdapter shows it. Every field, including
 * price, coupon_value and sell_num, is a String that the adapter passes to PriceFormatter for
 * display.
 */
package com.syneria.shoppingguide.page.detail.bean;

public class StoreGoodsBean {
    private String id;
    private String image;
    private String title;
    private String price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }
}
