/*
 * Creates CarInfoPresenter instances for injection. get() builds a new presenter on every call
 * from the ApiFactory its provider returns, newInstance takes the ApiFactory directly, and create
 * wraps a provider in a new factory.
 */
package com.cylevik.enterprise.ui.usecar.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarInfoPresenterFactory implements Factory<CarInfoPresenter> {
    private final Provider<ApiFactory> provider;

    public CarInfoPresenterFactory(Provider<ApiFactory> provider) {
        this.provider = provider;
    }

    public static CarInfoPresenterFactory create(Provider<ApiFactory> provider) {
        return new CarInfoPresenterFactory(provider);
    }

    public static CarInfoPresenter newInstance(ApiFactory apiFactory) {
        return new CarInfoPresenter(apiFactory);
    }

    @Override
    public CarInfoPresenter get() {
        return new CarInfoPresenter(provider.get());
    }
}
