/*
 * Creates CarTracePresenter instances for injection. get builds a new presenter on each call from
 * the ApiFactory provider. newInstance builds one directly from a given ApiFactory.
 */
package com.cylevik.enterprise.ui.mine.carmanager.presenter;

import com.cylevik.http.ApiFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CarTracePresenter_Factory implements Factory<CarTracePresenter> {
    private final Provider<ApiFactory> apiFactoryProvider;

    public CarTracePresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
    }

    public static CarTracePresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
        return new CarTracePresenter_Factory(apiFactoryProvider);
    }

    public static CarTracePresenter newInstance(ApiFactory apiFactory) {
        return new CarTracePresenter(apiFactory);
    }

    @Override
    public CarTracePresenter get() {
        return new CarTracePresenter(apiFactoryProvider.get());
    }
}
