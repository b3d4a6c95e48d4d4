/*
 * Holds the title block of a goods detail page: identity, title, price texts, sales count, tags
 * and coupon data. Everything is filled through setters and read back through getters, with no
 * logic between them. Prices, the sales count and coupon amounts stay strings, so they are shown
 * exactly as supplied. The coupon's start and end times are kept as longs next to a separate
 * couponTime string.
 */
package com.syneria.shoppingguide.page.detail.section;

import java.util.List;

/**
 * 商品信息：标题、价格、销量、标签与优惠券
 */
public class TitleSection {

    private String goodsId;
    private String origin;
    /**
     * An int rather than a boolean, so whatever value is set comes back unchanged from getIsTmall.
     */
    private int isTmall;
    private String platform;
    private String title;
    /**
     * Price, sales and original-price values are display strings; nothing here parses or formats
     * them, so a null or empty value reaches the caller as is.
     */
    private String priceText;
    private String price;
    private String sellNum;
    private String priceType;
    private String originalPrice;
    /**
     * The setter keeps the caller's list reference, not a copy, and null stays null.
     */
    private List<String> goodsTags;
    private String couponPrice;
    private String couponTime;
    private String url;
    /**
     * Kept as longs while couponTime holds a separate string; nothing in this class keeps the two
     * consistent.
     */
    private long startTime;
    private long endTime;
    private String couponText;
    private String details;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getIsTmall() {
        return isTmall;
    }

    public void setIsTmall(int isTmall) {
        this.isTmall = isTmall;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<String> getGoodsTags() {
        return goodsTags;
    }

    public void setGoodsTags(List<String> goodsTags) {
        this.goodsTags = goodsTags;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponTime() {
        return couponTime;
    }

    public void setCouponTime(String couponTime) {
        this.couponTime = couponTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCouponText() {
        return couponText;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
