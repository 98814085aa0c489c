/*
 * Creates ViolationListPresenter instances: get takes an ApiFactory from the provider and hands it
 * to newInstance, which calls the constructor.
 */
package com.cylevik.enterprise.ui.violation.presenter;

import com.cylevik.http.ApiFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViolationListPresenter_Factory implements Factory<ViolationListPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ViolationListPresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ViolationListPresenter get() {
    // The provider is read on every call, so each get builds a separate presenter.
    return newInstance(apiFactoryProvider.get());
  }

  public static ViolationListPresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ViolationListPresenter_Factory(apiFactoryProvider);
  }

  public static ViolationListPresenter newInstance(ApiFactory apiFactory) {
    return new ViolationListPresenter(apiFactory);
  }
}
