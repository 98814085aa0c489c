/*
 * Supplies PersonManagerPresenter instances for dependency injection. get builds a new presenter
 * on each call from whatever ApiFactory the provider returns at that moment, while newInstance
 * builds one directly from a given ApiFactory.
 */
package com.cylevik.enterprise.ui.mine.personmanager.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonManagerPresenterFactory implements Factory<PersonManagerPresenter> {

    /**
     * Resolved in get rather than at construction, so every presenter receives the provider's
     * current ApiFactory.
     */
    private final Provider<ApiFactory> apiFactoryProvider;

    public PersonManagerPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
    }

    public static PersonManagerPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
        return new PersonManagerPresenterFactory(apiFactoryProvider);
    }

    public static PersonManagerPresenter newInstance(ApiFactory apiFactory) {
        return new PersonManagerPresenter(apiFactory);
    }

    @Override
    public PersonManagerPresenter get() {
        return new PersonManagerPresenter(apiFactoryProvider.get());
    }
}
