/*
 * Unbound service. onCreate starts a location client whose listener stores each fix in
 * App.bdLocation, and onDestroy stops the client so updates end.
 */
package com.cylevik.enterprise.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cylevik.enterprise.App;

/**
 * Keeps the phone's location in App while it runs (started by the car screens, stopped at exit).
 */
public class LocationService extends Service {
    private LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each fix replaces the previous one, so readers always see the latest location.
                App.getInstance().bdLocation = location;
            }
        });
        locationClient.start();
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy, while the service is still fully alive.
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only through being started.
        return null;
    }
}
