/*
 * Creates CarManagerPresenter instances for injection. get builds a new presenter on every call,
 * taking an ApiFactory from the held provider each time. newInstance lets callers build one from
 * an ApiFactory they already have.
 */
package com.cylevik.enterprise.ui.mine.carmanager.presenter;

import com.cylevik.http.ApiFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CarManagerPresenter_Factory implements Factory<CarManagerPresenter> {
    private final Provider<ApiFactory> apiFactoryProvider;

    public CarManagerPresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
    }

    public static CarManagerPresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
        return new CarManagerPresenter_Factory(apiFactoryProvider);
    }

    public static CarManagerPresenter newInstance(ApiFactory apiFactory) {
        return new CarManagerPresenter(apiFactory);
    }

    @Override
    public CarManagerPresenter get() {
        return new CarManagerPresenter(apiFactoryProvider.get());
    }
}
