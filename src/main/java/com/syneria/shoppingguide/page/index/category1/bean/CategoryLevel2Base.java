/*
 * Data holder for one top-level category: its id, its name and its list of sub-categories, the
 * last being what the category pager turns into a page.
 */
package com.syneria.shoppingguide.page.index.category1.bean;

import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

public class CategoryLevel2Base {
    private int c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
