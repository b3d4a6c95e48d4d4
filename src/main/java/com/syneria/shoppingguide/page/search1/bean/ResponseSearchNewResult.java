/*
 * Search result response: a payload with type, coupon filter flag and goods list, plus a total and
 * cac_id, filled through reflection.
 */
package com.syneria.shoppingguide.page.search1.bean;

import java.util.List;

public class ResponseSearchNewResult {
    private SearchData data;
    private int total;
    private String cac_id;

    public SearchData getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getCac_id() {
        return cac_id;
    }

    /**
     * Type and filter_coupon are ints left at 0 when missing.
     */
    public static class SearchData {
        private int type;
        private int filter_coupon;
        private List<SearchResultGoodsBean> list;

        public int getType() {
            return type;
        }

        public int getFilter_coupon() {
            return filter_coupon;
        }

        public List<SearchResultGoodsBean> getList() {
            return list;
        }
    }
}
