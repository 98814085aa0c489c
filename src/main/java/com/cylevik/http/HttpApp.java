/*
 * Lifecycle hook that keeps the Application and itself in static fields once onCreate runs. It
 * also holds the token and group id that AuthInterceptor sends on each request.
 */
package com.cylevik.http;

import android.app.Application;
import android.content.Context;

import lifecycle.LifecycleListener;

public class HttpApp implements LifecycleListener {

    private static HttpApp mApp;
    private static Application mApplication;
    public String token="";
    public String chooseGroupId = "";

    @Override
    public void onCreate(Application application) {
        mApplication = application;
        mApp = this;
    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public void attachBaseContext(Context context) {

    }

    /**
     * Returns null until onCreate has run, so interceptors that read token or the context fail if
     * a request is made before then.
     */
    public static HttpApp getApp() {
        return mApp;
    }

    public static Application getInstance() {
        return mApplication;
    }
}
