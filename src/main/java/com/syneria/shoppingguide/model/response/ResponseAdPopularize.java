/*
 * Maps an ad response: a status code, and a data object holding an info block and a list of
 * AdPopularizeListBean.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.AdPopularizeInfoBean;
import com.syneria.shoppingguide.model.AdPopularizeListBean;

import java.util.List;

public class ResponseAdPopularize {
    private int status;
    private AdPopularizeDataBean data;

    public int getStatus() {
        return status;
    }

    public AdPopularizeDataBean getData() {
        return data;
    }

    public static class AdPopularizeDataBean {
        private AdPopularizeInfoBean info;
        /**
         * Nothing in this class initializes it, so it stays null unless filled from outside; check
         * it before iterating.
         */
        private List<AdPopularizeListBean> list;

        public AdPopularizeInfoBean getInfo() {
            return info;
        }

        public List<AdPopularizeListBean> getList() {
            return list;
        }
    }
}
