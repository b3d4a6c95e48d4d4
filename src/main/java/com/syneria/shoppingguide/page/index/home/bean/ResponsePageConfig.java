package com.syneria.shoppingguide.page.index.home.bean;

public class ResponsePageConfig {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String config_version;
        private GlobalConfigBean global;

        public String getConfig_version() {
            return config_version;
        }

        public GlobalConfigBean getGlobal() {
            return global;
        }
    }
}
