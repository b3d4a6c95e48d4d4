package com.syneria.shoppingguide.dao.api;

import com.syneria.shoppingguide.biz.api.GoodsDao;

/** 与 GoodsDao 同一组接口 */
public interface GoodsListOrderByDao extends GoodsDao {
}
