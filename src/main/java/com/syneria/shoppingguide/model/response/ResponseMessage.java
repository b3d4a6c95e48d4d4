/*
 * Response wrapper holding only a list of Message entries, without a status.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.Message;

import java.util.List;

public class ResponseMessage {
    private List<Message> data;

    public List<Message> getData() {
        return data;
    }
}
