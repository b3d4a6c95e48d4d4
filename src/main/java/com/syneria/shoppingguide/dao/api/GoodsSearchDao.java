/*
 * Declares storage operations for two record kinds: search history entries (count, query with a
 * sort and an optional filter, update by condition, save one) and hot keywords (count by
 * condition, query sorted, save a whole list).
 */
package com.syneria.shoppingguide.dao.api;

import android.content.ContentValues;

import com.syneria.shoppingguide.model.db.Goods_Search_History;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

public interface GoodsSearchDao {
    int countSearchHistory();

    ArrayList<Goods_Search_History> findSearchHistory(String orderBy);

    /**
     * Same query as the one-argument form, with a filter string added ahead of the sort string.
     */
    ArrayList<Goods_Search_History> findSearchHistory(String where, String orderBy);

    void updateSearchHistory(ContentValues values, String where);

    void saveSearchHistory(Goods_Search_History history);

    int countSearchKeyword(String where);

    ArrayList<Goods_Search_Hot_New> findHotKeywords(String orderBy);

    void saveHotKeywords(List<Goods_Search_Hot_New> list);
}
