package com.syneria.shoppingguide.dao.api;

import com.syneria.shoppingguide.biz.api.ConfigStore;

/** 与 ConfigStore 同一组接口 */
public interface AppConfigDao extends ConfigStore {
}
