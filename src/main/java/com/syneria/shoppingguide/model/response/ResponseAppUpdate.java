/*
 * Response wrapper exposing only its data payload as an Update_Info_Bean, without a status field.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.db.Update_Info_Bean;

public class ResponseAppUpdate {
    private Update_Info_Bean data;

    public Update_Info_Bean getData() {
        return data;
    }
}
