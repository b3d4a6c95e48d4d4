/*
 * LitePal row for one category: int cid, title, icon, app picture and a subclass string. icon can
 * be written but not read back, since it has no getter.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Today_Classify extends DataSupport {
    private int cid;
    private String title;
    private String icon;
    private String app_pic;
    /**
     * Held as a single string; any structure inside it is left for callers to parse.
     */
    private String subclass;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getApp_pic() {
        return app_pic;
    }

    public void setApp_pic(String app_pic) {
        this.app_pic = app_pic;
    }

    public String getSubclass() {
        return subclass;
    }

    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }
}
