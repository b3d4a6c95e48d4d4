/*
 * Contract for counting, querying and saving App_Config rows.
 */
package com.syneria.shoppingguide.biz.api;

import com.syneria.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

public interface ConfigStore {
    int countAppConfig();

    ArrayList<App_Config> findAppConfig(String where, String orderBy);

    void saveAppConfig(App_Config config);
}
