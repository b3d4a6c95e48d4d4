/*
 * Read-only bean for one bottom guidance entry: image url, chosen image, normal and selected
 * colours, title, subtitle with its colour and background, and a jump type/value pair. It has only
 * getters, so values arrive by reflective parsing; colours stay as strings and are not parsed
 * here.
 */
package com.syneria.shoppingguide.page.index.home.bean;

public class BottomGuidanceDataBean {
    private String url;
    private String chosen_img;
    private String color;
    private String selected_color;
    private String title;
    private String subtitle;
    private String subtitle_color;
    private String subtitle_bg;
    private int jump_type;
    private String jump_value;

    public String getUrl() {
        return url;
    }

    public String getChosen_img() {
        return chosen_img;
    }

    public String getColor() {
        return color;
    }

    public String getSelected_color() {
        return selected_color;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_color() {
        return subtitle_color;
    }

    public String getSubtitle_bg() {
        return subtitle_bg;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
