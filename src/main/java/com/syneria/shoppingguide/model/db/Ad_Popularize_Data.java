/*
 * Persists one ad as a LitePal row. Because the class extends DataSupport, each field maps to a
 * column, and the save and query methods come from the library. A row holds the ad's id, title,
 * image URL and size, content and content type, open and ad types, the jump target split into
 * jump_* fields, and show_time and server_time values.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Ad_Popularize_Data extends DataSupport {
    /**
     * LitePal keeps its own id column, so ad_id is an ordinary column, and nothing in this class
     * stops two rows from having the same ad_id.
     */
    private long ad_id;
    private String title;
    private String img_url;
    private int content_type;
    private String content;
    private int img_width;
    private int img_height;
    private int open_type;
    private int ad_type;
    /**
     * The jump target is held as plain jump_* columns, not as a nested JumpBean as in
     * AdPopularizeListBean.
     */
    private int jump_tag;
    private String jump_title;
    private int jump_type;
    private String jump_value;
    private String jump_sub_column;
    /**
     * Stored as an int, unlike server_time, which is a long, so no value above Integer.MAX_VALUE
     * fits here.
     */
    private int show_time;
    private long server_time;

    public long getAd_id() {
        return ad_id;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getJump_tag() {
        return jump_tag;
    }

    public void setJump_tag(int jump_tag) {
        this.jump_tag = jump_tag;
    }

    public String getJump_title() {
        return jump_title;
    }

    public void setJump_title(String jump_title) {
        this.jump_title = jump_title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public String getJump_sub_column() {
        return jump_sub_column;
    }

    public void setJump_sub_column(String jump_sub_column) {
        this.jump_sub_column = jump_sub_column;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
