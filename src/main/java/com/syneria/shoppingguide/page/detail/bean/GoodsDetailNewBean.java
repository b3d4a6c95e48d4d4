/*
 * Read-only goods detail payload with no setters. It holds identity, images, prices, coupon data,
 * timing, store and status flags. Prices, sales count and coupon amount are strings, so numeric
 * checks parse them first.
 */
package com.syneria.shoppingguide.page.detail.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class GoodsDetailNewBean {
    private String id;
    private String goods_id;
    private String image;
    /**
     * An int flag that reads 0 when the payload omits it.
     */
    private int is_tmall;
    private String goods_price_type;
    /**
     * pic_list and goods_tag are lists of strings and stay null when absent, so readers need a
     * null check before iterating.
     */
    private List<String> pic_list;
    private String label;
    private String title;
    private String goods_price_text;
    private String price;
    private String sell_num;
    private String original_price;
    private List<String> goods_tag;
    private String quan_price;
    /**
     * The coupon times are strings, while start_time and goods_end_time below are longs.
     */
    private String quan_start_time;
    private String quan_time;
    private String url;
    /**
     * ResponseGoodsDetailNew also carries a long server_time, which callers can compare with these
     * long times.
     */
    private long start_time;
    private long goods_end_time;
    private String goods_quan_text;
    private String details;
    /**
     * Kept as a raw Gson JsonObject rather than a typed class, so keys such as shop_name and
     * seller_id are looked up by name when used. It stays null when absent.
     */
    private JsonObject store;
    /**
     * collected and overdue are int flags that read 0 when the payload omits them.
     */
    private int collected;
    private String goods_button_text;
    private String code_url;
    private int overdue;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getPrice() {
        return price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getQuan_start_time() {
        return quan_start_time;
    }

    public String getQuan_time() {
        return quan_time;
    }

    public String getUrl() {
        return url;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getGoods_quan_text() {
        return goods_quan_text;
    }

    public String getDetails() {
        return details;
    }

    public JsonObject getStore() {
        return store;
    }

    public int getCollected() {
        return collected;
    }

    public String getGoods_button_text() {
        return goods_button_text;
    }

    public String getCode_url() {
        return code_url;
    }

    public int getOverdue() {
        return overdue;
    }
}
