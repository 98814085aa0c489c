// Stand-in for flutter_boost, which isn't served (and the Flutter pages aren't in the source): keeps the last page opened and shows nothing.
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private String lastPageName;
    private Map<String, Object> lastArguments;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void open(String pageName, Map<String, Object> arguments) {
        lastPageName = pageName;
        lastArguments = arguments == null ? null : new HashMap<>(arguments);
    }

    /** The stand-in's own reader (for tests): the page name of the last open call. */
    public String getLastPageName() {
        return lastPageName;
    }

    /** The stand-in's own reader (for tests): the arguments of the last open call. */
    public Map<String, Object> getLastArguments() {
        return lastArguments;
    }
}
