/*
 * LitePal row pairing a property name with an int value; only the value can be changed here, and
 * the name is read-only.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Filter_Goods_Property extends DataSupport {
    private String pro_name;
    private int pro_value;

    public String getPro_name() {
        return pro_name;
    }

    public int getPro_value() {
        return pro_value;
    }

    public void setPro_value(int pro_value) {
        this.pro_value = pro_value;
    }
}
