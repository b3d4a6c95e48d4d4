/*
 * Stores the home classify list with LitePal: a count, a find by raw where and order, and a save
 * that deletes every existing row before inserting the new list. After a successful save, the
 * table holds exactly the last list saved.
 */
package com.syneria.shoppingguide.dao;

import com.syneria.shoppingguide.dao.api.TodayClassifyDao;
import com.syneria.shoppingguide.model.db.Today_Classify;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

public class TodayClassifyDaoImpl implements TodayClassifyDao {
    @Override
    public int countTodayClassify() {
        return DataSupport.count(Today_Classify.class);
    }

    @Override
    public ArrayList<Today_Classify> findTodayClassify(String where, String orderBy) {
        return (ArrayList<Today_Classify>) DataSupport.where(where).order(orderBy).find(Today_Classify.class);
    }

    /* 分类列表整体替换 */
    @Override
    public void saveTodayClassify(List<Today_Classify> list) {
        DataSupport.deleteAll(Today_Classify.class);
        // An empty list clears the table and inserts nothing.
        DataSupport.saveAll(list);
    }
}
