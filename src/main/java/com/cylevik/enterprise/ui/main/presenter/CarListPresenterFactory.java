/*
 * Supplies CarListPresenter instances for injection. Each get call takes an ApiFactory from the
 * provider and builds a new presenter through newInstance. create and newInstance let callers
 * build the factory or the presenter directly.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarListPresenterFactory implements Factory<CarListPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public CarListPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public CarListPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static CarListPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new CarListPresenterFactory(apiFactoryProvider);
  }

  public static CarListPresenter newInstance(ApiFactory apiFactory) {
    return new CarListPresenter(apiFactory);
  }
}
