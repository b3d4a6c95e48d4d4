/*
 * Business layer for Start_Page rows. Count, find, update and batch save calls are forwarded
 * unchanged to a StartPageDaoImpl.
 */
package com.syneria.shoppingguide.biz;

import android.content.ContentValues;

import com.syneria.shoppingguide.biz.api.StartPageRepository;
import com.syneria.shoppingguide.dao.StartPageDaoImpl;
import com.syneria.shoppingguide.dao.api.StartPageDao;
import com.syneria.shoppingguide.model.db.Start_Page;

import java.util.ArrayList;
import java.util.List;

public class StartPageRepositoryImpl implements StartPageRepository {

    /**
     * Created in the constructor. All four methods share it.
     */
    private StartPageDao repository;

    public StartPageRepositoryImpl() {
        repository = new StartPageDaoImpl();
    }

    @Override
    public int countStartPage() {
        return repository.countStartPage();
    }

    @Override
    public ArrayList<Start_Page> findStartPage(String where, String orderBy) {
        return repository.findStartPage(where, orderBy);
    }

    /**
     * Caller-built where clauses pass through unchanged.
     */
    @Override
    public void updateStartPage(ContentValues values, String where) {
        repository.updateStartPage(values, where);
    }

    @Override
    public void saveStartPages(List<Start_Page> list) {
        repository.saveStartPages(list);
    }
}
