/*
 * Carries the arguments for opening a goods detail page as a single Serializable Intent extra.
 * Only id, origin and intentFromStr can be read back; the other fields have setters only.
 */
package com.syneria.shoppingguide.model;

import java.io.Serializable;

/**
 * 商品详情页入参（Intent 传递）
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private String image;
    /**
     * An int, so it reads 0 when setFromType was never called.
     */
    private int fromType;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;
    /**
     * Starts as an empty string rather than null, so getOrigin returns "" when setOrigin was never
     * called.
     */
    private String origin = "";
    /**
     * Every field is a String or an int, so default Java serialization covers the whole object.
     */
    private String intentFromStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getIntentFromStr() {
        return intentFromStr;
    }

    public void setIntentFromStr(String intentFromStr) {
        this.intentFromStr = intentFromStr;
    }
}
