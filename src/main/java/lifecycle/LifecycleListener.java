/*
 * Mirrors Application's attachBaseContext, onCreate and onTerminate so a module can run code at
 * each.
 */
package lifecycle;

import android.app.Application;
import android.content.Context;

/**
 * Application lifecycle callbacks that a module receives from BaseApplication.
 */
public interface LifecycleListener {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
