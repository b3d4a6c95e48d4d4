/*
 * One half-price goods entry, with a type code, id, picture URL and title, filled through
 * reflection.
 */
package com.syneria.shoppingguide.page.mrbj.bean;

public class HalfFareNewBean {
    private int type;
    private String id;
    private String pic;
    private String title;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
