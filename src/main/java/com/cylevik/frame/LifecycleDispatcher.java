package com.cylevik.frame;

import android.app.Application;
import android.content.Context;

import lifecycle.LifecycleFactory;
import lifecycle.LifecycleListener;

import java.util.List;

/**
 * Forwards the application's attachBaseContext, onCreate and onTerminate calls to each
 * LifecycleListener that LifecycleFactory builds from the context. Listeners are called in list
 * order, and a null or empty list makes every callback do nothing.
 */
public class LifecycleDispatcher implements LifecycleListener {

    private List<LifecycleListener> components;

    public LifecycleDispatcher(Context context) {
        // Parsed once, in the constructor, so the set of components is fixed for the life of the
        // dispatcher and its order decides the call order.
        components = new LifecycleFactory(context).parse();
    }

    @Override
    public void attachBaseContext(Context base) {
        if (components != null && components.size() > 0) {
            for (LifecycleListener component : components) {
                component.attachBaseContext(base);
            }
        }
    }

    @Override
    public void onCreate(Application application) {
        if (components != null && components.size() > 0) {
            for (LifecycleListener component : components) {
                component.onCreate(application);
            }
        }
    }

    @Override
    public void onTerminate(Application application) {
        if (components != null && components.size() > 0) {
            for (LifecycleListener component : components) {
                component.onTerminate(application);
            }
        }
    }
}
