/*
 * Gson-filled record for one second-level category cell: its row type, image, name and optional
 * label, plus the jump type and value that the fragment copies into the router's intent bean.
 */
package com.syneria.shoppingguide.page.index.category2.bean;

public class CategoryLevel2 {
    private int type;
    private String image;
    private String name;
    private String label_img;
    private String label_name;
    private int jump_type;
    private String jump_value;

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLabel_img() {
        return label_img;
    }

    public String getLabel_name() {
        return label_name;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
