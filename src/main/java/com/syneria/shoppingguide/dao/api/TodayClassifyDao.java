package com.syneria.shoppingguide.dao.api;

import com.syneria.shoppingguide.biz.api.ClassifyRepository;

/** 与 ClassifyRepository 同一组接口 */
public interface TodayClassifyDao extends ClassifyRepository {
}
