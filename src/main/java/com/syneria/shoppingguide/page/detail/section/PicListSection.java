/*
 * Bean wrapping a list of detail picture beans; the setter keeps the caller's list reference, so
 * later changes to that list show through getPics.
 */
package com.syneria.shoppingguide.page.detail.section;

import com.syneria.shoppingguide.page.detail.bean.DetailPicBean;

import java.util.List;

/**
 * 详情图片
 */
public class PicListSection {

    private List<DetailPicBean> pics;

    public List<DetailPicBean> getPics() {
        return pics;
    }

    public void setPics(List<DetailPicBean> pics) {
        this.pics = pics;
    }
}
