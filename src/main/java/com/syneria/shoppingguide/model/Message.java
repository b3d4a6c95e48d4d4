/*
 * Carries a single msg string and exposes it read-only.
 */
package com.syneria.shoppingguide.model;

public class Message {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
