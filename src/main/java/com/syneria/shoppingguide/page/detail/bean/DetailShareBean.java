/*
 * Holds one read-only share_text string.
 */
package com.syneria.shoppingguide.page.detail.bean;

public class DetailShareBean {
    private String share_text;

    public String getShare_text() {
        return share_text;
    }
}
