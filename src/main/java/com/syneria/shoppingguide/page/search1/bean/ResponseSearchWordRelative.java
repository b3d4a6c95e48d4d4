/*
 * Related-word response holding a list of word beans, filled through reflection.
 */
package com.syneria.shoppingguide.page.search1.bean;

import java.util.List;

public class ResponseSearchWordRelative {
    private List<GoodsSearchWordRelativeBean> data;

    public List<GoodsSearchWordRelativeBean> getData() {
        return data;
    }
}
