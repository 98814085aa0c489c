/*
 * Dagger module that builds a new ApiFactory; with @Singleton, a component keeps and reuses the
 * first one.
 */
package com.cylevik.enterprise.di.module;

import com.cylevik.http.ApiFactory;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApiFactoryModule {

    @Provides
    @Singleton
    public ApiFactory provideApiFactory() {
        return new ApiFactory();
    }
}
