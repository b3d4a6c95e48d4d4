/*
 * Wraps LitePal calls for the App_Config table. Saving first deletes every stored row, so after a
 * successful save the table holds exactly one config. The find cast relies on LitePal returning an
 * ArrayList.
 */
package com.syneria.shoppingguide.dao;

import com.syneria.shoppingguide.dao.api.AppConfigDao;
import com.syneria.shoppingguide.model.db.App_Config;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;

public class AppConfigDaoImpl implements AppConfigDao {
    @Override
    public int countAppConfig() {
        return DataSupport.count(App_Config.class);
    }

    @Override
    public ArrayList<App_Config> findAppConfig(String where, String orderBy) {
        return (ArrayList<App_Config>) DataSupport.where(where).order(orderBy).find(App_Config.class);
    }

    /* 只保留一条配置 */
    @Override
    public void saveAppConfig(App_Config config) {
        // Deleting comes first, so if config.save fails the table is left empty.
        DataSupport.deleteAll(App_Config.class);
        config.save();
    }
}
