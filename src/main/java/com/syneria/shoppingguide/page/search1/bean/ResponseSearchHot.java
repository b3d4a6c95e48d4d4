/*
 * Hot-search response whose list holds database model rows directly, filled through reflection.
 */
package com.syneria.shoppingguide.page.search1.bean;

import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

public class ResponseSearchHot {
    private List<Goods_Search_Hot_New> data;

    public List<Goods_Search_Hot_New> getData() {
        return data;
    }
}
