/*
 * Supplies ConfigPresenter instances for injection. Each get call takes an ApiFactory from the
 * provider and builds a new presenter through newInstance. create and newInstance let callers
 * build the factory or the presenter directly.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigPresenterFactory implements Factory<ConfigPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ConfigPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ConfigPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static ConfigPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ConfigPresenterFactory(apiFactoryProvider);
  }

  public static ConfigPresenter newInstance(ApiFactory apiFactory) {
    return new ConfigPresenter(apiFactory);
  }
}
