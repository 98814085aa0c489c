// Stand-in for JPush, which isn't served: records the current alias, sends nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Set at once with no callback; JPush sets it asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The stand-in's own reader (for tests): the alias now set, or null. */
    public static String getCurrentAlias() {
        return alias;
    }
}
