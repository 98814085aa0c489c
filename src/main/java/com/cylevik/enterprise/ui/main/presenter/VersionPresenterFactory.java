/*
 * Supplies VersionPresenter instances for injection. Each get call takes an ApiFactory from the
 * provider and builds a new presenter through newInstance. create and newInstance let callers
 * build the factory or the presenter directly.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionPresenterFactory implements Factory<VersionPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public VersionPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public VersionPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static VersionPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new VersionPresenterFactory(apiFactoryProvider);
  }

  public static VersionPresenter newInstance(ApiFactory apiFactory) {
    return new VersionPresenter(apiFactory);
  }
}
