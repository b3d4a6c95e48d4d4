/*
 * Gson-filled row of a list. It holds goods fields named id, image, title, coupon_value, sell_num
 * and price, a type string that decides the row kind, and a nested list of id and title entries.
 */
package com.syneria.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {
    private String id;
    private String image;
    private int is_video;
    private String title;
    private String new_words;
    private String coupon_value;
    private int tag;
    private String sell_num;
    private String price;
    private long start_time;
    /**
     * Read by RecDdqListAdapter: "hot" and "empty" select special rows, and anything else, null
     * included, gives a goods row.
     */
    private String type;
    private List<ListBean> list;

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

    public String getNew_words() {
        return new_words;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public int getTag() {
        return tag;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getPrice() {
        return price;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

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
