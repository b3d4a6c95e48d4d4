/*
 * Business-layer GoodsDao for Goods_List_Order_By rows. It forwards count, find, update and save
 * calls, with their where and orderBy strings unchanged, to a GoodsListOrderByDaoImpl.
 */
package com.syneria.shoppingguide.biz;

import android.content.ContentValues;

import com.syneria.shoppingguide.dao.GoodsListOrderByDaoImpl;
import com.syneria.shoppingguide.dao.api.GoodsListOrderByDao;
import com.syneria.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;

public class GoodsDaoImpl implements com.syneria.shoppingguide.biz.api.GoodsDao {
    /**
     * Created in the constructor and never replaced.
     */
    private GoodsListOrderByDao repository;

    public GoodsDaoImpl() {
        repository = new GoodsListOrderByDaoImpl();
    }

    @Override
    public int countGoodsListOrderBy(String where) {
        return repository.countGoodsListOrderBy(where);
    }

    @Override
    public ArrayList<Goods_List_Order_By> findGoodsListOrderBy(String where, String orderBy) {
        return repository.findGoodsListOrderBy(where,orderBy);
    }

    @Override
    public void updateGoodsListOrderBy(ContentValues values, String where) {
        // The where string and ContentValues go to the DAO as given, with no escaping added here.
        repository.updateGoodsListOrderBy(values,where);
    }

    @Override
    public void saveGoodsListOrderBy(Goods_List_Order_By goods_list_order_by) {
        repository.saveGoodsListOrderBy(goods_list_order_by);
    }
}
