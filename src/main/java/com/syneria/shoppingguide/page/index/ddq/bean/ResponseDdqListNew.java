/*
 * Gson-filled response wrapper holding a status code, the list rows, a total count and the server
 * time, all read through getters.
 */
package com.syneria.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class ResponseDdqListNew {
    private int status;
    private List<DdqNewListBean> data;
    private int total;
    private long server_time;

    public int getStatus() {
        return status;
    }

    public List<DdqNewListBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public long getServer_time() {
        return server_time;
    }
}
