/*
 * Hot search keyword row stored through LitePal and Serializable, so it can also be put into an
 * Intent or Bundle. It carries a name, a description, four int fields and a url.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

public class Goods_Search_Hot_New extends DataSupport implements Serializable {
    private String name;
    private String describe;
    /**
     * act, column, assign and type are plain ints that read 0 when unset.
     */
    private int act;
    private int column;
    private int assign;
    private int type;
    /**
     * The only field without a setter, so code that builds rows by hand cannot fill it.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
