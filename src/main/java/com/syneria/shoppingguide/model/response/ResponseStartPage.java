/*
 * Response with a status and a list of Start_Page rows, which are LitePal models and so can be
 * saved directly.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.db.Start_Page;

import java.util.List;

public class ResponseStartPage {
    private int status;
    private List<Start_Page> data;

    public int getStatus() {
        return status;
    }

    public List<Start_Page> getData() {
        return data;
    }
}
