/*
 * Read-only first-level category with a name, an image and its second-level items; with no
 * setters, fields are filled reflectively.
 */
package com.syneria.shoppingguide.page.index.category2.bean;

import java.util.List;

public class CategoryLevel1 {
    private String name;
    private String image;
    private List<CategoryLevel2> items;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getItems() {
        return items;
    }
}
