/*
 * Lets modules hook into the application lifecycle without the app naming them: parse reads the
 * application's manifest meta-data and builds one listener per entry marked LifecycleListener.
 * Every failure is rethrown as RuntimeException: a missing package, an unknown class, no no-arg
 * constructor, or a class of the wrong type. A bad entry therefore fails parse as a whole rather
 * than being skipped.
 */
package lifecycle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the modules' lifecycle components in the manifest: each application meta-data entry whose
 * value is "LifecycleListener" names a class that is created with its no-arg constructor.
 */
public final class LifecycleFactory {
    private static final String MODULE_VALUE = "LifecycleListener";

    private final Context context;

    public LifecycleFactory(Context context) {
        this.context = context;
    }

    public List<LifecycleListener> parse() {
        List<LifecycleListener> components = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // The order follows the Bundle's key set, which need not match the manifest order,
                // so listeners cannot count on running in a given order.
                for (String key : metaData.keySet()) {
                    // The constant is compared first, so entries whose value is absent or not a
                    // String are simply passed over.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        components.add(parseComponent(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse LifecycleListener", e);
        }
        return components;
    }

    private static LifecycleListener parseComponent(String className) {
        try {
            Object component = Class.forName(className).getDeclaredConstructor().newInstance();
            // A class that exists but does not implement LifecycleListener is refused here instead
            // of failing later with a ClassCastException.
            if (!(component instanceof LifecycleListener)) {
                throw new RuntimeException("Expected instanceof LifecycleListener, but found: " + component);
            }
            return (LifecycleListener) component;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate LifecycleListener " + className, e);
        }
    }
}
