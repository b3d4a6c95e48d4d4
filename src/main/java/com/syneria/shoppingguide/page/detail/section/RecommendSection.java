/*
 * Wraps one list of DetailRecommendBean. setRecommend and getRecommendList write and read the same
 * field, and the list is stored by reference rather than copied.
 */
package com.syneria.shoppingguide.page.detail.section;

import com.syneria.shoppingguide.page.detail.bean.DetailRecommendBean;

import java.util.List;

/**
 * 同类优质商品推荐
 */
public class RecommendSection {

    private List<DetailRecommendBean> recommend;

    public List<DetailRecommendBean> getRecommendList() {
        return recommend;
    }

    public void setRecommend(List<DetailRecommendBean> recommend) {
        this.recommend = recommend;
    }
}
