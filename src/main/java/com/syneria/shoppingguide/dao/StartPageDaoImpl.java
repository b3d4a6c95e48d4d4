/*
 * Maps the start page count, find, bulk update and batch save onto LitePal for Start_Page. Unlike
 * the hot keyword and classify saves, saveStartPages does not clear old rows first, so rows
 * already stored stay.
 */
package com.syneria.shoppingguide.dao;

import android.content.ContentValues;

import com.syneria.shoppingguide.dao.api.StartPageDao;
import com.syneria.shoppingguide.model.db.Start_Page;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

public class StartPageDaoImpl implements StartPageDao {
    @Override
    public int countStartPage() {
        return DataSupport.count(Start_Page.class);
    }

    @Override
    public ArrayList<Start_Page> findStartPage(String where, String orderBy) {
        return (ArrayList<Start_Page>) DataSupport.where(where).order(orderBy).find(Start_Page.class);
    }

    @Override
    public void updateStartPage(ContentValues values, String where) {
        DataSupport.updateAll(Start_Page.class, values, where);
    }

    @Override
    public void saveStartPages(List<Start_Page> list) {
        DataSupport.saveAll(list);
    }
}
