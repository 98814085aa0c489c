// Stand-in for JCore (JPush), which isn't served: records whether the user consented to collection, sends nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }

    /** The stand-in's own reader (for tests): the value of the last setAuth call. */
    public static boolean isAuthGiven() {
        return auth;
    }
}
