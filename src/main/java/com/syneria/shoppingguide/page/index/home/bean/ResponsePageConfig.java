/*
 * Page configuration response: a data block holding a config version string, global settings and
 * the home page's module list.
 */
package com.syneria.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponsePageConfig {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * With no setters, a key missing from the response leaves its getter returning null.
     */
    public static class DataBean {
        private String config_version;
        private GlobalConfigBean global;
        private List<HomePageModulesListBean> home;// page_name=home：精选页模块

        public List<HomePageModulesListBean> getHome() {
            return home;
        }

        public String getConfig_version() {
            return config_version;
        }

        public GlobalConfigBean getGlobal() {
            return global;
        }
    }
}
