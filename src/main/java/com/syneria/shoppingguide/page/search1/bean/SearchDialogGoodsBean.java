/*
 * Goods shown in the search dialog: ids, image, title, price, coupon and origin, filled through
 * reflection.
 */
package com.syneria.shoppingguide.page.search1.bean;

public class SearchDialogGoodsBean {
    private String id;
    private String goods_id;
    private String image;
    private String title;
    private String price;
    /**
     * Boxed, so it may be null when the source omits it; price stays a string.
     */
    private Float coupon_value;
    private String origin;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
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

    public Float getCoupon_value() {
        return coupon_value;
    }

    public String getOrigin() {
        return origin;
    }
}
