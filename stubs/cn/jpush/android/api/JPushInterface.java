// Stand-in for JPush, which isn't served: records debug mode, init and the current alias, sends nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialised;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialised = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The stand-in's own reader (for tests): the value of the last setDebugMode call. */
    public static boolean isDebugModeSet() {
        return debugMode;
    }

    /** The stand-in's own reader (for tests): whether init was called. */
    public static boolean isInitialised() {
        return initialised;
    }

    /** The stand-in's own reader (for tests): the alias now set, or null. */
    public static String getCurrentAlias() {
        return alias;
    }
}
