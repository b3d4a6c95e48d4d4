/*
 * Serves the search history and hot keyword tables through LitePal. History supports counting,
 * finds with or without a condition, bulk update and single save. Hot keywords are read all at
 * once and replaced as a whole.
 */
package com.syneria.shoppingguide.dao;

import android.content.ContentValues;

import com.syneria.shoppingguide.dao.api.GoodsSearchDao;
import com.syneria.shoppingguide.model.db.Goods_Search_History;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchDaoImpl implements GoodsSearchDao {
    @Override
    public int countSearchHistory() {
        return DataSupport.count(Goods_Search_History.class);
    }

    @Override
    public ArrayList<Goods_Search_History> findSearchHistory(String orderBy) {
        // Forwards an empty where string to the two-argument form, which is the same condition
        // findHotKeywords uses for the full hot keyword list.
        return findSearchHistory("", orderBy);
    }

    @Override
    public ArrayList<Goods_Search_History> findSearchHistory(String where, String orderBy) {
        return (ArrayList<Goods_Search_History>) DataSupport.where(where).order(orderBy).find(Goods_Search_History.class);
    }

    @Override
    public void updateSearchHistory(ContentValues values, String where) {
        DataSupport.updateAll(Goods_Search_History.class, values, where);
    }

    @Override
    public void saveSearchHistory(Goods_Search_History history) {
        history.save();
    }

    @Override
    public int countSearchKeyword(String where) {
        // Counts history rows, not hot keywords, that match the given condition.
        return DataSupport.where(where).count(Goods_Search_History.class);
    }

    @Override
    public ArrayList<Goods_Search_Hot_New> findHotKeywords(String orderBy) {
        return (ArrayList<Goods_Search_Hot_New>) DataSupport.where("").order(orderBy).find(Goods_Search_Hot_New.class);
    }

    /* 热词列表整体替换 */
    @Override
    public void saveHotKeywords(List<Goods_Search_Hot_New> list) {
        // The delete and the save are separate calls, so a failed saveAll leaves the hot keyword
        // table empty.
        DataSupport.deleteAll(Goods_Search_Hot_New.class);
        DataSupport.saveAll(list);
    }
}
