/*
 * Read-only data holder for one detail picture: its url plus a width and a height.
 */
package com.syneria.shoppingguide.page.detail.bean;

public class DetailPicBean {
    private int width;
    private int height;
    private String url;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }
}
