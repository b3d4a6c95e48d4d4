/*
 * Gives the sort-order table count, find, bulk update and single save through LitePal, with where
 * and order taken as raw strings from the caller.
 */
package com.syneria.shoppingguide.dao;

import android.content.ContentValues;

import com.syneria.shoppingguide.dao.api.GoodsListOrderByDao;
import com.syneria.shoppingguide.model.db.Goods_List_Order_By;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;

public class GoodsListOrderByDaoImpl implements GoodsListOrderByDao {
    @Override
    public int countGoodsListOrderBy(String where) {
        // A count with a where condition shows whether a matching row exists before the caller
        // picks update or save.
        return DataSupport.where(where).count(Goods_List_Order_By.class);
    }

    @Override
    public ArrayList<Goods_List_Order_By> findGoodsListOrderBy(String where, String orderBy) {
        return (ArrayList<Goods_List_Order_By>) DataSupport.where(where).order(orderBy).find(Goods_List_Order_By.class);
    }

    @Override
    public void updateGoodsListOrderBy(ContentValues values, String where) {
        DataSupport.updateAll(Goods_List_Order_By.class, values, where);
    }

    @Override
    public void saveGoodsListOrderBy(Goods_List_Order_By goods_list_order_by) {
        // save inserts an unsaved object, or updates the row of one that LitePal has already
        // saved.
        goods_list_order_by.save();
    }
}
