/*
 * Holds the three lists of CollectGoodsBean entries for the favourites page, grouped as invalid,
 * recommend and valid, each behind a plain getter and setter. No list is created here, so each
 * getter returns null until its setter has been called.
 */
package com.syneria.shoppingguide.page.favorite.bean;

import java.util.List;

public class CollectBean {
    private List<CollectGoodsBean> invalid;
    private List<CollectGoodsBean> recommend;
    private List<CollectGoodsBean> valid;

    public List<CollectGoodsBean> getInvalid() {
        return invalid;
    }

    public List<CollectGoodsBean> getRecommend() {
        return recommend;
    }

    public List<CollectGoodsBean> getValid() {
        return valid;
    }

    public void setInvalid(List<CollectGoodsBean> invalid) {
        this.invalid = invalid;
    }

    public void setRecommend(List<CollectGoodsBean> recommend) {
        this.recommend = recommend;
    }

    public void setValid(List<CollectGoodsBean> valid) {
        this.valid = valid;
    }
}
