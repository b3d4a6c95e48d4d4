package com.syneria.shoppingguide.dao.api;

import com.syneria.shoppingguide.biz.api.UpdateInfoBiz;

/** 与 UpdateInfoBiz 同一组接口 */
public interface UpdateInfoDao extends UpdateInfoBiz {
}
