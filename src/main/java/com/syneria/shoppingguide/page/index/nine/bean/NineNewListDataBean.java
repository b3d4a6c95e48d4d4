/*
 * Plain holder for one entry of the nine-section data: goods fields plus a nested list of id/title
 * pairs and a module type. It has only getters and no setters or constructor, so fields get values
 * only through reflection, such as a JSON mapper. Anything the source omits stays null or 0.
 */
package com.syneria.shoppingguide.page.index.nine.bean;

import java.util.List;

public class NineNewListDataBean {
    private String id;
    private String title;
    private String image;
    private int is_video;
    private int is_tmall;
    /**
     * Prices and the sales count are kept as the raw strings received, so any arithmetic needs
     * parsing first.
     */
    private String original_price;
    private String sell_num;
    private String price_tag;
    private String price;
    private String coupon_value;
    private String type;
    /**
     * Nested id/title pairs; null when the source has none.
     */
    private List<ListBean> list;
    private int total;
    private String module_type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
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

    public String getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getModule_type() {
        return module_type;
    }

    /**
     * Same id/title shape as the outer bean, without any goods fields.
     */
    public static class ListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
