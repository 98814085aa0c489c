// Stand-in for Bugly, which isn't used here (the real SDK uploads reports to its own hosts): records that it was initialised, sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static boolean initialised;

    public static void initCrashReport(Context context) {
        initialised = true;
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        initialised = true;
    }

    /** The stand-in's own reader (for tests): whether an initCrashReport call was made. */
    public static boolean isInitialised() {
        return initialised;
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        /**
         * The flag is dropped here; in Bugly it marks whether this process uploads reports.
         */
        public void setUploadProcess(boolean uploadProcess) {
        }
    }
}
