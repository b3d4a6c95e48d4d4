package com.syneria.shoppingguide.dao.api;

import com.syneria.shoppingguide.biz.api.StartPageRepository;

/** 与 StartPageRepository 同一组接口 */
public interface StartPageDao extends StartPageRepository {
}
