/*
 * One search result, bound by SearchNewGoodsListBaseVH; values arrive through reflection.
 */
package com.syneria.shoppingguide.page.search1.bean;

public class SearchResultGoodsBean {
    private String id;
    private String goods_id;
    private String image;
    private String title;
    private String origin;
    /**
     * A primitive float, so a missing coupon reads as 0, which the holder treats as no coupon.
     */
    private float coupon_value;
    /**
     * Price and sales are boxed and may be null when absent.
     */
    private Float price;
    private Integer sell_num;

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

    public String getOrigin() {
        return origin;
    }

    public float getCoupon_value() {
        return coupon_value;
    }

    public Float getPrice() {
        return price;
    }

    public Integer getSell_num() {
        return sell_num;
    }
}
