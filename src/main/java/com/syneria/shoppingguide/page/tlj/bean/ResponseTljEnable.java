/*
 * Read-only holder for a response: an integer status plus a nested data object carrying a url and
 * a message string.
 */
package com.syneria.shoppingguide.page.tlj.bean;

public class ResponseTljEnable {
    private int status;
    private ResponseData data;

    public int getStatus() {
        return status;
    }

    public ResponseData getData() {
        return data;
    }

    public static class ResponseData {
        private String url;
        private String msg;

        public String getUrl() {
            return url;
        }

        public String getMsg() {
            return msg;
        }
    }
}
