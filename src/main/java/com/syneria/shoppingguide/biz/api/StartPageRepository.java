/*
 * Contract for counting, querying, updating and batch-saving Start_Page rows.
 */
package com.syneria.shoppingguide.biz.api;

import android.content.ContentValues;

import com.syneria.shoppingguide.model.db.Start_Page;

import java.util.ArrayList;
import java.util.List;

public interface StartPageRepository {
    int countStartPage();

    ArrayList<Start_Page> findStartPage(String where, String orderBy);

    /**
     * The where string is passed through as given.
     */
    void updateStartPage(ContentValues values, String where);

    void saveStartPages(List<Start_Page> list);
}
