/*
 * Pairs a list of NormGoodsBean goods with a long saving total; the list starts null, saving
 * starts at 0, and the accessors only read or replace them.
 */
package com.syneria.shoppingguide.page.index.home.bean;

import com.syneria.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
