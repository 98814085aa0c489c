// Stand-in for the Baidu location SDK, which isn't served: a location client over Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /**
     * Posts one fix to the listeners on the main looper: the newest last known location of any
     * LocationManager provider (latitude, longitude and accuracy as reported, no coordinate
     * conversion). Without one, or without location permission, nothing is delivered.
     */
    public void start() {
        started = true;
        Location newest = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
            }
        } catch (SecurityException e) {
            newest = null;
        }
        if (newest == null) return;
        BDLocation fix = new BDLocation();
        fix.setLatitude(newest.getLatitude());
        fix.setLongitude(newest.getLongitude());
        fix.setRadius(newest.hasAccuracy() ? newest.getAccuracy() : 0f);
        main.post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }

    /** A fix posted by start() and not yet delivered is dropped. */
    public void stop() {
        started = false;
    }
}
