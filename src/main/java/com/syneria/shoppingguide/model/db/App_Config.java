/*
 * LitePal table row holding the app server string, read-only here.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class App_Config extends DataSupport {
    private String app_server;

    public String getApp_server() {
        return app_server;
    }
}
