/*
 * Implements FootGoodsDao with LitePal's static queries over Foot_Goods_Local, passing the
 * caller's where and order strings straight through. Each method is a single LitePal call: counts,
 * full finds, paged finds, batch or single saves, and bulk updates.
 */
package com.syneria.shoppingguide.dao;

import android.content.ContentValues;

import com.syneria.shoppingguide.dao.api.FootGoodsDao;
import com.syneria.shoppingguide.model.db.Foot_Goods_Local;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

public class FootGoodsDaoImpl implements FootGoodsDao {
    @Override
    public int countFootGoods() {
        return DataSupport.count(Foot_Goods_Local.class);
    }

    @Override
    public int countFootGoodsByWhere(String where) {
        // where is a raw SQL condition, used as given.
        return DataSupport.where(where).count(Foot_Goods_Local.class);
    }

    @Override
    public ArrayList<Foot_Goods_Local> findFootGoods(String where, String orderBy) {
        return (ArrayList<Foot_Goods_Local>) DataSupport.where(where).order(orderBy).find(Foot_Goods_Local.class);
    }

    @Override
    public ArrayList<Foot_Goods_Local> findFootGoods(String where, String orderBy, int offset, int len) {
        // limit and then offset: offset 20 with len 10 returns rows 21 to 30 of the ordered
        // result.
        return (ArrayList<Foot_Goods_Local>) DataSupport.where(where).order(orderBy).limit(len).offset(offset)
                .find(Foot_Goods_Local.class);
    }

    @Override
    public void saveFootGoods(List<Foot_Goods_Local> list) {
        DataSupport.saveAll(list);
    }

    @Override
    public void saveFootGoodsLocal(Foot_Goods_Local footGoodsLocal) {
        // save inserts an unsaved object, or updates the row of one that LitePal has already
        // saved.
        footGoodsLocal.save();
    }

    @Override
    public void updateFootGoods(ContentValues values, String where) {
        // Applies values to every row that matches where.
        DataSupport.updateAll(Foot_Goods_Local.class, values, where);
    }
}
