/*
 * Dagger module giving a fragment-scoped component the Activity of the given fragment, read when
 * it is provided, not at construction.
 */
package com.cylevik.enterprise.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.di.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
