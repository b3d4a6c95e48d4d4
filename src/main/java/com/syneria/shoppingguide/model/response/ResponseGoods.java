package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class ResponseGoods {
    private List<NormGoodsBean> data;

    public List<NormGoodsBean> getData() {
        return data;
    }
}
