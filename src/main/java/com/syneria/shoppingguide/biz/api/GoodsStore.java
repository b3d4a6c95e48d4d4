/*
 * Contract for the goods browsing history, including paged lookup by offset and length.
 */
package com.syneria.shoppingguide.biz.api;

import com.syneria.shoppingguide.model.db.Foot_Goods_Local;
import com.syneria.shoppingguide.page.detail.bean.GoodsDetailNewBean;

import java.util.ArrayList;
import java.util.List;

public interface GoodsStore {
    int countFootGoods();

    int countFootGoodsByWhere(String where);

    ArrayList<Foot_Goods_Local> findFootGoods(String where, String orderBy, int offset, int len);

    void saveFootGoods(List<Foot_Goods_Local> list);

    /**
     * Builds a history row from a detail bean; the implementation updates the time or inserts a
     * row.
     */
    void saveFootGoodsByDetail(GoodsDetailNewBean data);
}
