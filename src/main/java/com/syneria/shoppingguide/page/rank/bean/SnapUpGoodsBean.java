/*
 * One ranked goods entry: id, image URL and title, filled through reflection.
 */
package com.syneria.shoppingguide.page.rank.bean;

public class SnapUpGoodsBean {
    private String id;
    private String image;
    private String title;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
