/*
 * Hooks the app lifecycle: onCreate stores the Application in a static field for later lookup and
 * initialises the BluetoothManager singleton with debug logging on; the other hooks do nothing.
 */
package com.cylevik.bluetooth;

import android.app.Application;
import android.content.Context;

import com.cylevik.bluetooth.manager.BluetoothManager;

import lifecycle.LifecycleListener;

public class BluetoothApp implements LifecycleListener {
    private static Application application;

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application app) {
        application = app;
        BluetoothManager.getInstance().init(application).setDebug(true);
    }

    @Override
    public void onTerminate(Application application) {

    }
    public static Application getApplication() {
        return application;
    }
}
