/*
 * Wraps android.util.Log behind a debug flag that is read once at class load. When fileLogEnabled
 * is also set, each printed message is written to a text file on external storage. debug, verbose
 * and error return early when the flag is off; otherwise printLog picks the Log level and then
 * does the optional file write.
 */
package com.prisavio.stat.util;

import android.os.Environment;
import android.util.Log;

import com.prisavio.stat.config.DebugConfig;

import java.io.File;
import java.io.FileOutputStream;

public final class Logger {

    /**
     * Copied once when the class loads, so later changes to DebugConfig.enabled have no effect
     * here.
     */
    private static boolean debugEnabled = DebugConfig.enabled;
    public static boolean fileLogEnabled = false;
    /**
     * Opened on the first file write and then reused; the stream is opened without append mode, so
     * the file starts over on the first write of each process.
     */
    private static FileOutputStream logStream = null; //日志写文件流
    private static String logDir = Environment.getExternalStorageDirectory() + File.separator + "StatSdk" + File.separator + "StatLog" + File.separator + "log" + File.separator;
    private static String logFile = logDir + "stat_log.txt";
    private static String lastTimeFile = logDir + "stat_log_last_time.txt";

    private enum LogLevel {
        DEBUG, ERROR, INFO, VERBOSE, WARN
    }

    private static void printLog(LogLevel logLevel, String tag, String text,
                                 Throwable throwable) {
        // A null message becomes an empty string so that every Log call below gets a non-null
        // message.
        if (text == null) {
            text = "";
        }

        switch (logLevel) {
            case DEBUG:
                if (throwable == null) {
                    Log.d(tag, text);
                } else {
                    Log.d(tag, text, throwable);
                }
                break;

            case ERROR:
                if (throwable == null) {
                    Log.e(tag, text);
                } else {
                    Log.e(tag, text, throwable);
                }
                break;

            case INFO:
                if (throwable == null) {
                    Log.i(tag, text);
                } else {
                    Log.i(tag, text, throwable);
                }
                break;

            case VERBOSE:
                if (throwable == null) {
                    Log.v(tag, text);
                } else {
                    Log.v(tag, text, throwable);
                }
                break;

            case WARN:
                if (throwable == null) {
                    Log.w(tag, text);
                } else {
                    Log.w(tag, text, throwable);
                }
                break;
        }

        // The file gets only the tag and text, never the throwable, and only after the logcat
        // call.
        if (fileLogEnabled) {
            writeToFile(tag, text);
        }
    }

    public static void debug(String text) {
        if (debugEnabled) {
            printLog(LogLevel.DEBUG, "StatLog", text, null);
        }
    }

    public static void verbose(String tag, String text) {
        if (debugEnabled) {
            printLog(LogLevel.VERBOSE, tag, text, null);
        }
    }

    public static void error(String text) {
        if (debugEnabled) {
            printLog(LogLevel.ERROR, "StatLog", text, null);
        }
    }

    /**
     * 日志输出到文件
     */
    private static void writeToFile(String tag, String msg) {

        //外部存储不可用时直接返回
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If external storage is not mounted, the message is dropped and nothing is kept for
            // later.
            return;
        }

        try {
            //如果没有日志目录，创建它
            File log_dir = new File(logDir);
            if (!log_dir.exists()) {
                log_dir.mkdirs();
            }

            if (logStream == null) {
                logStream = new FileOutputStream(logFile);
            }

            String formatLog = tag + " : " + msg;
            // Each entry is "tag : text" in UTF-8 followed by a newline; any I/O error is printed
            // and ignored.
            logStream.write(formatLog.getBytes("UTF-8"));
            logStream.write("\n".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
