/*
 * Builds analytics records from cached device, app and version info and passes them to
 * StatAgentBI. initStat fills the three shared info objects. initAppAction, initEventBI and
 * initEventCustomBI each create a record object. The matching store method copies the shared
 * fields into that record and stamps the time. The app-action record is written to the database:
 * it is inserted once and then updated in place through app_action_id. Event records are uploaded
 * at once through sendNow. A store method does nothing unless initStat and its matching init
 * method have run.
 */
package com.prisavio.stat.db.helper;

import android.content.Context;

import com.prisavio.stat.util.DeviceInfoUtils;
import com.prisavio.stat.util.Logger;
import com.prisavio.stat.util.TimeUtils;
import com.prisavio.stat.model.StatLogCustomKv;
import com.prisavio.stat.model.base.StatAppInfoBI;
import com.prisavio.stat.model.base.StatDeviceInfoBI;
import com.prisavio.stat.model.base.StatInitInfoBI;

import java.util.Properties;

public class StatDataConstructBI {
    private static StatDeviceInfoBI deviceInfoBI = null;
    private static StatAppInfoBI appInfoBI = null;
    private static StatInitInfoBI initInfoBI = null;
    public static String APP_ID;
    /**
     * -1 means no app-action row has been stored yet; otherwise it holds the value returned by the
     * last insert.
     */
    private static long app_action_id = -1;
    private static StatLogCustomKv appActionInfo = null;
    /**
     * Holds start_time as a boxed Long; storeAppAction casts it back, so it must not be replaced
     * with another type.
     */
    private static Properties appActionProperties = null;
    private static StatLogCustomKv eventInfoBI = null;
    private static StatLogCustomKv eventCustomBI = null;

    private StatDataConstructBI() {

    }

    public static void deleteData() {
        StatAgentBI.deleteData();
    }

    /**
     * Restarts the app-action timing; the record has fixed type and name "app_action", and
     * start_time is taken in epoch milliseconds.
     */
    public static void initAppAction() {
        appActionInfo = new StatLogCustomKv();
        appActionInfo.setEventType("app_action");
        appActionInfo.setEventName("app_action");

        appActionProperties = new Properties();
        appActionProperties.put("start_time", TimeUtils.getCurrentTime());
        Logger.debug("StatDataConstructBI-initAppAction--startTime->" + appActionProperties.getProperty("start_time"));
    }

    /**
     * Looks up device id, IP, screen size and package info once; the results stay cached in static
     * fields until this method runs again.
     */
    public static void initStat(Context context) {
        deviceInfoBI = new StatDeviceInfoBI();
        deviceInfoBI.setCid(DeviceInfoUtils.getDeviceId(context));
        deviceInfoBI.setDevice(DeviceInfoUtils.getDeviceFullName());
        deviceInfoBI.setSysVersion(DeviceInfoUtils.getSystemVersion());
        deviceInfoBI.setPx(DeviceInfoUtils.getScreenSize(context));
        deviceInfoBI.setIp(DeviceInfoUtils.getIpAddress(context));

        appInfoBI = new StatAppInfoBI();
        appInfoBI.setAppId(DeviceInfoUtils.getAppId(context));
        appInfoBI.setAppName(DeviceInfoUtils.getAppName(context));
        appInfoBI.setAppVersion(DeviceInfoUtils.getAppVersion(context) + "");

        initInfoBI = new StatInitInfoBI();
        // Version 3 is what makes the getV() != 0 checks in the event store methods pass.
        initInfoBI.setV(3);
        // Adds the trimmed DTK_APPID metadata value to a fixed prefix.
        initInfoBI.setTid("xc-dtk-app-" + DeviceInfoUtils.getMetaAppId(context));
        initInfoBI.setDs("app-android");
    }

    /**
     * category is not used; action becomes the event type and label becomes the event name.
     */
    public static void initEventBI(String category, String action, String label) {
        eventInfoBI = new StatLogCustomKv();
        eventInfoBI.setEventType(action);
        eventInfoBI.setEventName(label);
    }

    public static void initEventCustomBI(String action, String label) {
        eventCustomBI = new StatLogCustomKv();
        eventCustomBI.setEventType(action);
        eventCustomBI.setEventName(label);
    }

    public static void storeAppAction() {
        // If any input is missing, the else branch resets the row id and restarts timing instead
        // of storing, so a call before initAppAction only prepares the record.
        if (deviceInfoBI != null && appInfoBI != null && initInfoBI != null && appActionInfo != null && appActionProperties != null) {
            appActionInfo.setV(initInfoBI.getV());
            appActionInfo.setTid(initInfoBI.getTid());
            appActionInfo.setDs(initInfoBI.getDs());
            appActionInfo.setAppId(appInfoBI.getAppId());
            appActionInfo.setAppName(appInfoBI.getAppName());
            appActionInfo.setAppVersion(appInfoBI.getAppVersion());
            appActionInfo.setCid(deviceInfoBI.getCid());

            appActionInfo.setDevice(deviceInfoBI.getDevice());
            appActionInfo.setSysVersion(deviceInfoBI.getSysVersion());
            appActionInfo.setPx(deviceInfoBI.getPx());
            appActionInfo.setIp(deviceInfoBI.getIp());

            // Duration is measured from initAppAction, not from the previous store: a start of
            // 1000 and a current time of 6500 give 5500 ms.
            long startTime = (Long) appActionProperties.get("start_time");
            long endTime = TimeUtils.getCurrentTime();
            long duration = endTime - startTime;
            Logger.debug("app_action--set--startTime->" + startTime);
            Logger.debug("app_action--set--duration->" + duration);
            appActionInfo.setT(endTime);
            // The same Properties object is attached, so the end_time and duration put below still
            // appear in the serialized record.
            appActionInfo.setKv(appActionProperties);
            // The first call inserts and keeps the returned id; later calls update that row, so
            // one row carries the growing end_time and duration.
            if (app_action_id == -1) {
                appActionProperties.put("end_time", endTime);
                appActionProperties.put("duration", duration);
                app_action_id = StatAgentBI.storeAppActionLog(appActionInfo);
            } else {
                appActionProperties.put("end_time", endTime);
                appActionProperties.put("duration", duration);
                long status = StatAgentBI.updateAppActionLog(app_action_id, appActionInfo);
                // A status of 0 means no row was updated, so the record is inserted again and the
                // new id is tracked from then on.
                if (status == 0) {
                    app_action_id = StatAgentBI.storeAppActionLog(appActionInfo);
                }
                Logger.debug("loglist--updateAppActionLog-status-->" + status);
                Logger.debug("app_action-up-id-->" + app_action_id);
            }
        } else {
            // Forgetting the row id means the next complete call inserts a new row instead of
            // updating an old one.
            app_action_id = -1;
            initAppAction();
        }
    }

    public static void storeEventBI() {
        // No app-action properties are needed here; the record carries only the shared fields and
        // a timestamp.
        if (deviceInfoBI != null && appInfoBI != null && initInfoBI != null && eventInfoBI != null) {
            eventInfoBI.setCid(deviceInfoBI.getCid());
            eventInfoBI.setDevice(deviceInfoBI.getDevice());
            eventInfoBI.setSysVersion(deviceInfoBI.getSysVersion());
            eventInfoBI.setPx(deviceInfoBI.getPx());
            eventInfoBI.setIp(deviceInfoBI.getIp());

            eventInfoBI.setAppId(appInfoBI.getAppId());
            eventInfoBI.setAppName(appInfoBI.getAppName());
            eventInfoBI.setAppVersion(appInfoBI.getAppVersion());

            eventInfoBI.setV(initInfoBI.getV());
            eventInfoBI.setTid(initInfoBI.getTid());
            eventInfoBI.setDs(initInfoBI.getDs());

            long currentTime = TimeUtils.getCurrentTime();
            eventInfoBI.setT(currentTime);

            // V comes from initStat (3), so once initStat has run the event goes straight to
            // upload and is not written to the database.
            if (eventInfoBI.getV() != 0) {
                StatAgentBI.sendNow(eventInfoBI);
            }
        }
    }

    public static void storeEventCustomBI(Properties applicationProperties) {
        if (deviceInfoBI != null && appInfoBI != null && initInfoBI != null && eventCustomBI != null) {
            eventCustomBI.setCid(deviceInfoBI.getCid());
            eventCustomBI.setDevice(deviceInfoBI.getDevice());
            eventCustomBI.setSysVersion(deviceInfoBI.getSysVersion());
            eventCustomBI.setPx(deviceInfoBI.getPx());
            eventCustomBI.setIp(deviceInfoBI.getIp());

            eventCustomBI.setAppId(appInfoBI.getAppId());
            eventCustomBI.setAppName(appInfoBI.getAppName());
            eventCustomBI.setAppVersion(appInfoBI.getAppVersion());

            eventCustomBI.setV(initInfoBI.getV());
            eventCustomBI.setTid(initInfoBI.getTid());
            eventCustomBI.setDs(initInfoBI.getDs());

            Logger.debug("StatDataConstructBI---storeEventCustomBI--getV->" + initInfoBI.getV());
            long currentTime = TimeUtils.getCurrentTime();
            eventCustomBI.setT(currentTime);
            Logger.debug("StatDataConstructBI---storeEventCustomBI--currentTime->" + currentTime);
            // The caller's Properties object is attached as it is, without a copy or a null check.
            eventCustomBI.setKv(applicationProperties);

            if (eventCustomBI.getV() != 0) {
                StatAgentBI.sendNow(eventCustomBI);
            }
        }
    }
}
