/*
 * Supplies OnlinePresenter instances for injection. Each get call takes an ApiFactory from the
 * provider and builds a new presenter through newInstance. create and newInstance let callers
 * build the factory or the presenter directly.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlinePresenterFactory implements Factory<OnlinePresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public OnlinePresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public OnlinePresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static OnlinePresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new OnlinePresenterFactory(apiFactoryProvider);
  }

  public static OnlinePresenter newInstance(ApiFactory apiFactory) {
    return new OnlinePresenter(apiFactory);
  }
}
