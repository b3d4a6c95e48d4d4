/*
 * Response wrapper: a status code plus the list of DetailPicBean it carries, with getters only.
 */
package com.syneria.shoppingguide.page.detail.bean;

import java.util.List;

public class ResponseGoodsDetailPic {
    private int status;
    private List<DetailPicBean> data;

    public int getStatus() {
        return status;
    }

    public List<DetailPicBean> getData() {
        return data;
    }
}
