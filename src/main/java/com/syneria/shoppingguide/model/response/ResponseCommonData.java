/*
 * Response with an int status and a nested data object whose only entry is the jhs_group pin.
 */
package com.syneria.shoppingguide.model.response;

import com.syneria.shoppingguide.model.CommonPinBean;

public class ResponseCommonData {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static, so it can be created without a ResponseCommonData instance.
     */
    public static class DataBean {
        private CommonPinBean jhs_group;

        public CommonPinBean getJhs_group() {
            return jhs_group;
        }
    }
}
