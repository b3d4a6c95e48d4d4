/*
 * Ranking payload with the goods list, a server time and the list deadline, filled through
 * reflection.
 */
package com.syneria.shoppingguide.page.rank.bean;

import java.util.List;

public class SnapUpData {
    private List<SnapUpGoodsBean> data;
    private long server_time;
    /**
     * The adapter multiplies this by 1000 before formatting, so 5 becomes 5000.
     */
    private long deadline;

    public List<SnapUpGoodsBean> getData() {
        return data;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getDeadline() {
        return deadline;
    }
}
