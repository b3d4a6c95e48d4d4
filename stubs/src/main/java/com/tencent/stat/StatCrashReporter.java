// Stand-in for Tencent MTA's crash reporter (com.tencent.stat), which the registry does not serve: keeps its switches; reports nothing.
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {

    private static StatCrashReporter instance;
    private boolean javaCrashHandlerStatus;
    private boolean jniNativeCrashStatus;

    public static synchronized StatCrashReporter getStatCrashReporter(Context context) {
        if (instance == null) {
            instance = new StatCrashReporter();
        }
        return instance;
    }

    public void setJavaCrashHandlerStatus(boolean status) {
        javaCrashHandlerStatus = status;
    }

    public void setJniNativeCrashStatus(boolean status) {
        jniNativeCrashStatus = status;
    }
}
