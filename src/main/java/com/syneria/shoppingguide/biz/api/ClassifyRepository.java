/*
 * Contract for counting, batch-saving and querying Today_Classify rows with raw where and orderBy
 * strings.
 */
package com.syneria.shoppingguide.biz.api;

import com.syneria.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

public interface ClassifyRepository {

    int countTodayClassify();

    void saveTodayClassify(List<Today_Classify> list);

    ArrayList<Today_Classify> findTodayClassify(String where, String orderBy);

}
