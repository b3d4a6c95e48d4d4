/*
 * Pairs two lists of DetailRecommendBean, recommend items and sales items; either list stays null
 * when absent.
 */
package com.syneria.shoppingguide.page.detail.bean;

import java.util.List;

public class RecommendHotBean {
    private List<DetailRecommendBean> recommend;
    private List<DetailRecommendBean> sales;

    public List<DetailRecommendBean> getRecommend() {
        return recommend;
    }

    public List<DetailRecommendBean> getSales() {
        return sales;
    }
}
