/*
 * Supplies ViolationPresenter instances for injection. Each get call takes an ApiFactory from the
 * provider and builds a new presenter through newInstance. create and newInstance let callers
 * build the factory or the presenter directly.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViolationPresenterFactory implements Factory<ViolationPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ViolationPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ViolationPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static ViolationPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ViolationPresenterFactory(apiFactoryProvider);
  }

  public static ViolationPresenter newInstance(ApiFactory apiFactory) {
    return new ViolationPresenter(apiFactory);
  }
}
