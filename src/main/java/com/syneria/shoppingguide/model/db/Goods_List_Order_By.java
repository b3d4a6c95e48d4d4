/*
 * LitePal row mapping a goods list key to its sort setting. The getter is named getListOrderBy,
 * while the setters keep the underscored field names.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Goods_List_Order_By extends DataSupport {
    private String goods_list;
    private String list_order_by;

    public String getListOrderBy() {
        return list_order_by;
    }

    public void setGoods_list(String goods_list) {
        this.goods_list = goods_list;
    }

    public void setList_order_by(String list_order_by) {
        this.list_order_by = list_order_by;
    }
}
