/*
 * One row of the goods-list response. moduleType decides in RecAPIGoodsListAdapter whether the row
 * is a full-width module or a goods cell, and subItems feeds the horizontal module cells. Only
 * getters exist, so values arrive through reflection or stay at defaults.
 */
package com.syneria.shoppingguide.page.list.bean;

import java.util.List;

public class GoodsItem {
    private String id;
    /**
     * Null or any value other than title, sub_hot or empty makes the row a goods cell in the list
     * adapter.
     */
    private String moduleType;
    private String title;
    private String imageUrl;
    private int videoFlag;
    private int platformType;
    /**
     * Prices and the sales count stay strings as received.
     */
    private String originalPrice;
    private String salesNum;
    private String priceTag;
    private String afterCouponPrice;
    private String couponValue;
    /**
     * Present for module rows; null when absent.
     */
    private List<GoodsSubItem> subItems;

    public String getId() {
        return id;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public String getAfterCouponPrice() {
        return afterCouponPrice;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public List<GoodsSubItem> getSubItems() {
        return subItems;
    }

    /**
     * Only id and name are carried; the sub-list adapter shows the name.
     */
    public static class GoodsSubItem {
        private String id;
        private String goodsName;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
