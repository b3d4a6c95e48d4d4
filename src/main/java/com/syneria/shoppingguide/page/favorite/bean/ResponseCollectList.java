/*
 * Response wrapper for the favorites list: a status code and one CollectBean payload.
 */
package com.syneria.shoppingguide.page.favorite.bean;

public class ResponseCollectList {
    private int status;
    private CollectBean data;

    public int getStatus() {
        return status;
    }

    public CollectBean getData() {
        return data;
    }
}
