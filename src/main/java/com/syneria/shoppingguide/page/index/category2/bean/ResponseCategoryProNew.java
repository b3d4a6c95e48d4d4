/*
 * Category response: a status and the first-level list, shown by the fragment only when status is
 * 0 and data is non-null.
 */
package com.syneria.shoppingguide.page.index.category2.bean;

import java.util.List;

public class ResponseCategoryProNew {
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
