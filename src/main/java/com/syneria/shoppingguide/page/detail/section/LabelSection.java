/*
 * Bean holding a single label string, stored and returned unchanged.
 */
package com.syneria.shoppingguide.page.detail.section;

/**
 * 标签礼券
 */
public class LabelSection {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
