/*
 * Response with a status, the list of rush-buy rounds and a long server_time, all read-only with
 * no setters.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

public class ResponseRushBuyRound {
    private int status;
    private List<RushBuyRoundBean> data;
    private long server_time;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }

    public long getServer_time() {
        return server_time;
    }
}
