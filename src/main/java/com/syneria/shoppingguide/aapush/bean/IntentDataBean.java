/*
 * Serializable holder for a type code, a url, a title, a sub_column string and a source string, so
 * that all five can travel as a single Intent or Bundle extra.
 */
package com.syneria.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape; changing the
 * fields changes that id.
 */
public class IntentDataBean implements Serializable {
    /**
     * Left at 0 when never set.
     */
    private int type;
    private String url;
    private String title;
    private String sub_column;
    private String fromStr;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_column() {
        return sub_column;
    }

    public void setSub_column(String sub_column) {
        this.sub_column = sub_column;
    }

    public String getFromStr() {
        return fromStr;
    }

    public void setFromStr(String fromStr) {
        this.fromStr = fromStr;
    }
}
