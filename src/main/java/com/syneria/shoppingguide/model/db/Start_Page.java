/*
 * Launch image row stored through LitePal, read-only in this class.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 启动图（LauncherActivity）：生效时间内显示，点击按 to_type 打开 to_url
 */
public class Start_Page extends DataSupport {
    /**
     * A separate long value from the id column that LitePal adds to each table.
     */
    private long start_id;
    private String img_url;
    private int to_type;// 1 商品详情 2 网页
    private String to_url;// 商品id/网页链接
    /**
     * start_time and end_time bound when the image applies; both are longs compared against the
     * current time.
     */
    private long start_time;
    private long end_time;

    public long getStart_id() {
        return start_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getTo_type() {
        return to_type;
    }

    public String getTo_url() {
        return to_url;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
