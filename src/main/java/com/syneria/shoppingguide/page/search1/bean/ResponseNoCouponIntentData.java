/*
 * Read-only holder for a response: an integer status plus a nested data object carrying one url.
 */
package com.syneria.shoppingguide.page.search1.bean;

public class ResponseNoCouponIntentData {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
