package com.cylevik.enterprise.di.module;

import android.app.Activity;

import app.di.PerAppScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerAppScope
    public Activity provideActivity() {
        return activity;
    }
}
