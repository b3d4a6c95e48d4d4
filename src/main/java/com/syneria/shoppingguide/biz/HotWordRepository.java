/*
 * Stores search history and hot keywords through a GoodsSearchDaoImpl. saveSearchKeyword adds a
 * history row the first time a keyword is seen. Later calls with the same keyword only move its
 * search_time forward. The other methods pass straight through to the DAO.
 */
package com.syneria.shoppingguide.biz;

import android.content.ContentValues;

import com.syneria.shoppingguide.biz.api.HotWordStore;
import com.syneria.shoppingguide.dao.GoodsSearchDaoImpl;
import com.syneria.shoppingguide.dao.api.GoodsSearchDao;
import com.syneria.shoppingguide.model.db.Goods_Search_History;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class HotWordRepository implements HotWordStore {
    private GoodsSearchDao repository;

    public HotWordRepository() {
        repository = new GoodsSearchDaoImpl();
    }

    @Override
    public int countSearchHistory() {
        return repository.countSearchHistory();
    }

    @Override
    public void saveSearchKeyword(String keyword) {
        // Uses the device clock, not server time. Timestamp.toString gives the yyyy-mm-dd
        // hh:mm:ss.fffffffff form that is stored in search_time.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        Goods_Search_History goodsSearchHistory = new Goods_Search_History();
        goodsSearchHistory.setKeyword(keyword);
        goodsSearchHistory.setSearch_time(timestamp.toString());
        // 转义单引号，避免关键词破坏查询条件
        String safeKeyword = keyword == null ? null : keyword.replace("'", "''");
        String where = "keyword='" + safeKeyword + "'";
        ContentValues up_values = new ContentValues();
        up_values.put("search_time", timestamp.toString());
        // The existence check and the write are two separate DAO calls, so the update-or-insert
        // choice is not atomic.
        if (repository.findSearchHistory(where, "search_time").size() > 0) {
            repository.updateSearchHistory(up_values, where);
        } else {
            repository.saveSearchHistory(goodsSearchHistory);
        }
    }

    @Override
    public void saveHotKeywords(List<Goods_Search_Hot_New> list) {
        repository.saveHotKeywords(list);
    }

    @Override
    public ArrayList<Goods_Search_History> findSearchHistory(String orderBy) {
        return repository.findSearchHistory(orderBy);
    }

    @Override
    public int countSearchKeyword(String where) {
        return repository.countSearchKeyword(where);
    }

    @Override
    public ArrayList<Goods_Search_Hot_New> findHotKeywords(String orderBy) {
        return repository.findHotKeywords(orderBy);
    }
}
