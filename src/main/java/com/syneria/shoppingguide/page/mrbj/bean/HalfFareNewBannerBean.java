package com.syneria.shoppingguide.page.mrbj.bean;

public class HalfFareNewBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
