/*
 * Creates UseCarPresenter instances for injection. get() builds a new presenter on every call from
 * the ApiFactory its provider returns, newInstance takes the ApiFactory directly, and create wraps
 * a provider in a new factory.
 */
package com.cylevik.enterprise.ui.usecar.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCarPresenterFactory implements Factory<UseCarPresenter> {
    private final Provider<ApiFactory> provider;

    public UseCarPresenterFactory(Provider<ApiFactory> provider) {
        this.provider = provider;
    }

    public static UseCarPresenterFactory create(Provider<ApiFactory> provider) {
        return new UseCarPresenterFactory(provider);
    }

    public static UseCarPresenter newInstance(ApiFactory apiFactory) {
        return new UseCarPresenter(apiFactory);
    }

    @Override
    public UseCarPresenter get() {
        return new UseCarPresenter(provider.get());
    }
}
