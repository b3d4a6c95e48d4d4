/*
 * Business layer for Today_Classify rows. Each call is forwarded unchanged to a
 * TodayClassifyDaoImpl created in the constructor.
 */
package com.syneria.shoppingguide.biz;

import com.syneria.shoppingguide.biz.api.ClassifyRepository;
import com.syneria.shoppingguide.dao.TodayClassifyDaoImpl;
import com.syneria.shoppingguide.dao.api.TodayClassifyDao;
import com.syneria.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRepositoryImpl implements ClassifyRepository {
    /**
     * One DAO instance per repository, fixed at construction.
     */
    private TodayClassifyDao repository;

    public ClassifyRepositoryImpl() {
        repository = new TodayClassifyDaoImpl();
    }

    @Override
    public int countTodayClassify() {
        return repository.countTodayClassify();
    }

    @Override
    public ArrayList<Today_Classify> findTodayClassify(String where, String orderBy) {
        return repository.findTodayClassify(where, orderBy);
    }

    @Override
    public void saveTodayClassify(List<Today_Classify> list) {
        repository.saveTodayClassify(list);
    }

}
