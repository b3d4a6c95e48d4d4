/*
 * Read-only goods list entry. Prices, sales count and coupon value are strings, so numeric use
 * needs parsing first.
 */
package com.syneria.shoppingguide.model;

public class NormGoodsBean {
    private String id;
    private String image;
    /**
     * is_video, is_tmall and huodong_type are int flags rather than booleans, and each reads 0
     * when it is never filled.
     */
    private int is_video;
    private String title;
    private int is_tmall;
    private String original_price;
    private String sell_num;
    private String price_tag;
    private String price;
    private String coupon_value;
    private int huodong_type;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public int getHuodong_type() {
        return huodong_type;
    }
}
