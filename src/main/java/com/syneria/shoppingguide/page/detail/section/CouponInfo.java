/*
 * Plain bean for a detail page's coupon and price block. Setters store each value as given and
 * getters hand it back. There is no parsing, checking or defaulting beyond Java's zero, false and
 * null.
 */
package com.syneria.shoppingguide.page.detail.section;

/**
 * 优惠信息：购买链接 url 与券面值 couponPrice 也以 getBuyUrl / getCouponValue 读出
 */
public class CouponInfo {

    private int collected;
    private String originalPrice;
    private String price;
    private String buttonText;
    private String url;
    private String couponPrice;
    private boolean showCoupon;

    public int getCollected() {
        return collected;
    }

    /**
     * Stored as given with no range check, so a negative count passes through unchanged.
     */
    public void setCollected(int collected) {
        this.collected = collected;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getBuyUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCouponValue() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * This is only a flag; nothing here keeps it consistent with whether couponPrice is set.
     */
    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }
}
