/*
 * LitePal row for one searched keyword plus a search time string. search_time can be written but
 * not read through this class.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Goods_Search_History extends DataSupport {
    private String keyword;
    private String search_time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }
}
