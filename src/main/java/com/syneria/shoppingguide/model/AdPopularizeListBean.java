/*
 * Holds one ad entry from a response: its id, title, image URL and size, content and content type,
 * open type and a nested jump target. It has getters only, so values reach it only by setting the
 * fields directly.
 */
package com.syneria.shoppingguide.model;

import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;

public class AdPopularizeListBean {
    private long ad_id;
    private String title;
    private String img_url;
    private int content_type;
    private String content;
    private int img_width;
    private int img_height;
    private int open_type;
    /**
     * Kept as one nested object here, while Ad_Popularize_Data stores the jump data as separate
     * jump_* fields.
     */
    private JumpBean jump;

    public long getAd_id() {
        return ad_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getContent() {
        return content;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getOpen_type() {
        return open_type;
    }

    public JumpBean getJump() {
        return jump;
    }
}
