/*
 * Status plus a list of strings, both read-only; data stays null until it is filled.
 */
package com.syneria.shoppingguide.model.response;

import java.util.List;

public class ResponseLauncherGuide {
    private int status;
    private List<String> data;// 引导页图片

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
