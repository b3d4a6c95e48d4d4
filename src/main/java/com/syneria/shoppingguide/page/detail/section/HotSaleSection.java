/*
 * Wraps one list of DetailRecommendBean. The setter is setSales and the getter is getHotSaleList,
 * but both use the same field, which is stored by reference.
 */
package com.syneria.shoppingguide.page.detail.section;

import com.syneria.shoppingguide.page.detail.bean.DetailRecommendBean;

import java.util.List;

/**
 * 热销爆款单品
 */
public class HotSaleSection {

    private List<DetailRecommendBean> sales;

    public List<DetailRecommendBean> getHotSaleList() {
        return sales;
    }

    public void setSales(List<DetailRecommendBean> sales) {
        this.sales = sales;
    }
}
