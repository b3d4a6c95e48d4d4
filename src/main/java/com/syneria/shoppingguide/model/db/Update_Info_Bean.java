/*
 * Stores update-check data as a LitePal row: the latest version code and name, a description,
 * force and remember flags, time and cycle values, and the APK name, download link and file MD5.
 * It is also Serializable, so an instance can travel as an Intent or Bundle extra.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

public class Update_Info_Bean extends DataSupport implements Serializable {
    private int latest_version_code;
    private String latest_version_name;
    private String update_description;
    /**
     * Boxed, so it stays null when never set; unboxing it to int at a call site would then throw
     * NullPointerException, whereas is_remember simply defaults to 0.
     */
    private Integer is_force;
    private int is_remember;
    private long time;
    private long cycle;
    private String apk_name;
    private String apk_download;
    private String md5_file;

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public String getLatest_version_name() {
        return latest_version_name;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public Integer getIs_force() {
        return is_force;
    }

    public int getIs_remember() {
        return is_remember;
    }

    public long getTime() {
        return time;
    }

    public long getCycle() {
        return cycle;
    }

    public String getApk_name() {
        return apk_name;
    }

    public String getApk_download() {
        return apk_download;
    }

    public String getMd5_file() {
        return md5_file;
    }
}
