/*
 * Response wrapper pairing a status code with one RecommendHotBean payload; its fields have
 * getters only.
 */
package com.syneria.shoppingguide.page.detail.bean;

public class ResponseGoodsRecommendHot {
    private int status;
    private RecommendHotBean data;

    public int getStatus() {
        return status;
    }

    public RecommendHotBean getData() {
        return data;
    }
}
