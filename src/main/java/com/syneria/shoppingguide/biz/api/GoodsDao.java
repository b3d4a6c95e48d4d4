/*
 * Contract for Goods_List_Order_By rows, queried and updated with raw where strings.
 */
package com.syneria.shoppingguide.biz.api;

import android.content.ContentValues;

import com.syneria.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;

public interface GoodsDao {
    int countGoodsListOrderBy(String where);

    ArrayList<Goods_List_Order_By> findGoodsListOrderBy(String where, String orderBy);

    /**
     * The where clause is built by the caller.
     */
    void updateGoodsListOrderBy(ContentValues values, String where);

    void saveGoodsListOrderBy(Goods_List_Order_By goods_list_order_by);
}
