/*
 * Passes App_Config count, query and save calls straight to an AppConfigDaoImpl that the
 * constructor creates.
 */
package com.syneria.shoppingguide.biz;

import com.syneria.shoppingguide.biz.api.ConfigStore;
import com.syneria.shoppingguide.dao.AppConfigDaoImpl;
import com.syneria.shoppingguide.dao.api.AppConfigDao;
import com.syneria.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

public class ConfigStoreImpl implements ConfigStore {
    /**
     * Every method delegates to this instance, so the behaviour of the queries depends entirely on
     * AppConfigDaoImpl.
     */
    private AppConfigDao repository;

    public ConfigStoreImpl() {
        repository = new AppConfigDaoImpl();
    }

    @Override
    public int countAppConfig() {
        return repository.countAppConfig();
    }

    @Override
    public ArrayList<App_Config> findAppConfig(String where, String orderBy) {
        return repository.findAppConfig(where,orderBy);
    }

    @Override
    public void saveAppConfig(App_Config config) {
        repository.saveAppConfig(config);
    }
}
