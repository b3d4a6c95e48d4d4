/*
 * Holds a response's status, which callers treat as success when zero, and raw JSON data whose
 * shape each caller picks.
 */
package com.syneria.shoppingguide.page.personal.register.bean;

import com.google.gson.JsonElement;

public class ResponseUserCenter {
    private int status;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }
}
