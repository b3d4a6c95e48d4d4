/*
 * LitePal row for one goods item with a browsing time: detail id, goods id, picture, title, sales
 * count, price, coupon value and an overdue flag. Every field is a string except overdue.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Foot_Goods_Local extends DataSupport {
    private String detail_id;
    private String goods_id;
    private String pic;
    private String title;
    /**
     * sell_num and overdue have setters but no getters, so they are written with the row but not
     * read back through this class.
     */
    private String sell_num;
    private String price;
    private String coupon_value;
    private int overdue;
    /**
     * Stored as a string, so ordering rows by it in the database compares text, not numbers.
     */
    private String browsing_time;

    public String getDetail_id() {
        return detail_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getPic() {
        return pic;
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

    public String getBrowsing_time() {
        return browsing_time;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setBrowsing_time(String browsing_time) {
        this.browsing_time = browsing_time;
    }
}
