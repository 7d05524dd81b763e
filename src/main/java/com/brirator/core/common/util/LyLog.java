/*
 * Each file write appends one line made of the epoch milliseconds, a level letter and the message,
 * opening and closing the file for every line.
 */
package com.brirator.core.common.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The SDK's log: logcat and, once FileUtil has made it, the log file; only while logging is on. */
public class LyLog {
    private static final String TAG = "LyLog";
    private static File logFile;

    static void setLogFile(File file) {
        logFile = file;
    }

    public static void d(String msg) {
        if (DebugUtils.getInstance().isEnableLog()) {
            Log.d(TAG, msg);
            write("D", msg);
        }
    }

    public static void e(String msg) {
        if (DebugUtils.getInstance().isEnableLog()) {
            Log.e(TAG, msg);
            write("E", msg);
        }
    }

    /**
     * Synchronized so that lines written from different threads never interleave. With no file
     * set, logging goes to logcat only.
     */
    private static synchronized void write(String level, String msg) {
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + level + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log file: " + e);
        }
    }
}
