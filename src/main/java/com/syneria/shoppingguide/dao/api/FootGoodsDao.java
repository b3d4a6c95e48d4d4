/*
 * Declares the storage operations over Foot_Goods_Local that FootGoodsDaoImpl backs with LitePal:
 * counts, plain and paged finds taking raw where and order strings, batch and single saves, and a
 * bulk update by condition.
 */
package com.syneria.shoppingguide.dao.api;

import android.content.ContentValues;

import com.syneria.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

public interface FootGoodsDao {
    int countFootGoods();

    int countFootGoodsByWhere(String where);

    ArrayList<Foot_Goods_Local> findFootGoods(String where, String orderBy);

    /**
     * offset is the number of rows skipped, and len is the most rows returned.
     */
    ArrayList<Foot_Goods_Local> findFootGoods(String where, String orderBy, int offset, int len);

    void saveFootGoods(List<Foot_Goods_Local> list);

    void saveFootGoodsLocal(Foot_Goods_Local footGoodsLocal);

    void updateFootGoods(ContentValues values, String where);
}
