/*
 * Ranking response: status, a SnapUpData payload and a total, filled through reflection.
 */
package com.syneria.shoppingguide.page.rank.bean;

public class ResponseSnapUpNew {
    private int status;
    private SnapUpData data;
    private int total;

    public int getStatus() {
        return status;
    }

    public SnapUpData getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
