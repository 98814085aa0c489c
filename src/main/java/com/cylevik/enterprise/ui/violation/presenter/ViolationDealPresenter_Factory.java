/*
 * Creates ViolationDealPresenter instances: get takes an ApiFactory from the provider and passes
 * it to newInstance, which calls the constructor.
 */
package com.cylevik.enterprise.ui.violation.presenter;

import com.cylevik.http.ApiFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViolationDealPresenter_Factory implements Factory<ViolationDealPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ViolationDealPresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ViolationDealPresenter get() {
    // The provider is read on each call, so every get builds a new presenter.
    return newInstance(apiFactoryProvider.get());
  }

  public static ViolationDealPresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ViolationDealPresenter_Factory(apiFactoryProvider);
  }

  public static ViolationDealPresenter newInstance(ApiFactory apiFactory) {
    return new ViolationDealPresenter(apiFactory);
  }
}
