/*
 * Holds the single process-wide logging switch that LyLog and FileUtil read. It starts false, so
 * nothing is logged until enableLog(true) is called.
 */
package com.brirator.core.common.util;

public class DebugUtils {
    private static final DebugUtils INSTANCE = new DebugUtils();
    private boolean enableLog;

    public static DebugUtils getInstance() {
        return INSTANCE;
    }

    public void enableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isEnableLog() {
        return enableLog;
    }
}
