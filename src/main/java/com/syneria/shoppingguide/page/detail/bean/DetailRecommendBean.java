package com.syneria.shoppingguide.page.detail.bean;

public class DetailRecommendBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
