/*
 * Dialog response wrapping one goods bean in data, filled through reflection.
 */
package com.syneria.shoppingguide.page.search1.bean;

public class ResponseSearchProDialog {
    private SearchDialogGoodsBean data;

    public SearchDialogGoodsBean getData() {
        return data;
    }
}
