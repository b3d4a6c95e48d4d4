/*
 * Contract for search history and hot keyword storage and lookup.
 */
package com.syneria.shoppingguide.biz.api;

import com.syneria.shoppingguide.model.db.Goods_Search_History;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

public interface HotWordStore {
    int countSearchHistory();

    /**
     * Takes a raw keyword; the implementation escapes quotes and records the search time.
     */
    void saveSearchKeyword(String keyword);

    void saveHotKeywords(List<Goods_Search_Hot_New> list);

    ArrayList<Goods_Search_History> findSearchHistory(String orderBy);

    int countSearchKeyword(String where);

    ArrayList<Goods_Search_Hot_New> findHotKeywords(String orderBy);
}
