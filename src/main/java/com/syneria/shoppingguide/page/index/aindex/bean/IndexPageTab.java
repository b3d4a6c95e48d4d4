/*
 * Bean for a home page tab: jumpValue is the key IndexFragmentAdapter uses to choose and reuse a
 * page, and title is stored alongside it.
 */
package com.syneria.shoppingguide.page.index.aindex.bean;

public class IndexPageTab {
    private String title;
    private String jumpValue;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }
}
