/*
 * Static error logging under the tag Bluetooth, switched by two static flags that the singleton's
 * chained setters change.
 */
package com.cylevik.bluetooth.utils;

import android.util.Log;

/**
 * Log switch of the Bluetooth module. Nothing is logged until setLogEnabled(true); in debug mode
 * errors carry their stack trace.
 */
public class LogUtil {
    private static final String TAG = "Bluetooth";
    private static final LogUtil instance = new LogUtil();
    private static boolean debug;
    private static boolean logEnabled;

    public static LogUtil getInstance() {
        return instance;
    }

    /**
     * Returns this, so getInstance().setDebug(true).setLogEnabled(true) sets both flags in one
     * chain. The flags are static and so shared by every caller.
     */
    public LogUtil setDebug(boolean debug) {
        LogUtil.debug = debug;
        return this;
    }

    public LogUtil setLogEnabled(boolean logEnabled) {
        LogUtil.logEnabled = logEnabled;
        return this;
    }

    public static void error(String msg) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        if (logEnabled) Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable throwable) {
        // throwable must not be null. When debug is off, null is passed as the throwable, so only
        // the message is logged.
        if (logEnabled) Log.e(TAG, String.valueOf(throwable.getMessage()), debug ? throwable : null);
    }
}
