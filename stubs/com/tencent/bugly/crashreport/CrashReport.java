// Stand-in for Bugly, which isn't used here (the real SDK uploads reports to its own hosts): records that it was initialised, sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static boolean initialised;
    private static String appId;
    private static UserStrategy userStrategy;

    public static void initCrashReport(Context context) {
        initialised = true;
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        initialised = true;
        CrashReport.appId = appId;
        userStrategy = strategy;
    }

    /** The stand-in's own reader (for tests): whether an initCrashReport call was made. */
    public static boolean isInitialised() {
        return initialised;
    }

    /** The stand-in's own reader (for tests): the app id of the last initCrashReport call that had one. */
    public static String getInitialisedAppId() {
        return appId;
    }

    /** The stand-in's own reader (for tests): the strategy of the last initCrashReport call that had one. */
    public static UserStrategy getInitialisedStrategy() {
        return userStrategy;
    }

    public static class UserStrategy {

        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        /** The stand-in's own reader (for tests): the value given to setUploadProcess. */
        public boolean isUploadProcessSet() {
            return uploadProcess;
        }
    }
}
