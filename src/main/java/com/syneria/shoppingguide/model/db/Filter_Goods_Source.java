/*
 * LitePal row pairing a source name with an int value; only the value can be changed here, and the
 * name is read-only.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Filter_Goods_Source extends DataSupport {
    private String src_name;
    private int src_value;

    public String getSrc_name() {
        return src_name;
    }

    public int getSrc_value() {
        return src_value;
    }

    public void setSrc_value(int src_value) {
        this.src_value = src_value;
    }
}
