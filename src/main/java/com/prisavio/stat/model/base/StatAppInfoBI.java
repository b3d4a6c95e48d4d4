/*
 * Plain holder for an application's id, name and version. Each field shares its name and type with
 * a field of StatLogCustomKv, and all three stay null until set.
 */
package com.prisavio.stat.model.base;

/**
 * 应用信息
 */
public class StatAppInfoBI {

    private String appId;
    private String appName;
    private String appVersion;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
