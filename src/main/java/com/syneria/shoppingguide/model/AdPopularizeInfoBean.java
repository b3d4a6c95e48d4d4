/*
 * Holds popup ad settings as eight read-only fields with no setters, so nothing in this class
 * assigns them and each numeric field reads 0 until filled from outside.
 */
package com.syneria.shoppingguide.model;

public class AdPopularizeInfoBean {
    private int close_btn;
    private long server_time;
    /**
     * emptyList is an int, not a collection.
     */
    private int emptyList;
    private int close_after;
    /**
     * pop_interval and server_time are longs, unlike the int fields around them.
     */
    private long pop_interval;
    private int content_source;
    private int img_width;
    private int img_height;

    public int getClose_btn() {
        return close_btn;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getEmptyList() {
        return emptyList;
    }

    public int getClose_after() {
        return close_after;
    }

    public long getPop_interval() {
        return pop_interval;
    }

    public int getContent_source() {
        return content_source;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getImg_height() {
        return img_height;
    }
}
