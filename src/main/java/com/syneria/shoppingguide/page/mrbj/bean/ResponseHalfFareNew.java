/*
 * Half-price response holding status, a payload with goods list and banner, a total and a server
 * time, set only through reflection.
 */
package com.syneria.shoppingguide.page.mrbj.bean;

import java.util.List;

public class ResponseHalfFareNew {
    private int status;
    private HalfFareNew data;
    private int total;
    /**
     * A long value; it is not read by the adapter shown.
     */
    private long server_time;

    public int getStatus() {
        return status;
    }

    public HalfFareNew getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public long getServer_time() {
        return server_time;
    }

    /**
     * Banner arrives as a single string, while the adapter takes a list of banner beans.
     */
    public static class HalfFareNew {
        private List<HalfFareNewBean> list;
        private String banner;

        public List<HalfFareNewBean> getList() {
            return list;
        }

        public String getBanner() {
            return banner;
        }
    }
}
