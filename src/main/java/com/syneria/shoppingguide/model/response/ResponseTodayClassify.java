/*
 * Maps a response with a status code and, under data, a list of Today_Classify rows.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.db.Today_Classify;

import java.util.List;

public class ResponseTodayClassify {
    private int status;
    private List<Today_Classify> data;

    public int getStatus() {
        return status;
    }

    public List<Today_Classify> getData() {
        return data;
    }
}
