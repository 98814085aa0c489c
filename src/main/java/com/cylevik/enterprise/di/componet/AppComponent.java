/*
 * Declares the singleton-scoped root component that hands the ApiFactory from ApiFactoryModule to
 * the activity and fragment components.
 */
package com.cylevik.enterprise.di.componet;

import com.cylevik.enterprise.di.module.ApiFactoryModule;
import com.cylevik.http.ApiFactory;

import dagger.Component;

import javax.inject.Singleton;

/**
 * app编译注入
 */
@Singleton
@Component(modules = {ApiFactoryModule.class})
public interface AppComponent {
    ApiFactory getApiFactory();
}
