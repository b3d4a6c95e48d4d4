/*
 * Bean wrapping the carousel image strings; setPicList stores the given list itself, not a copy.
 */
package com.syneria.shoppingguide.page.detail.section;

import java.util.List;

/**
 * 商品轮播图
 */
public class PicSection {

    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
