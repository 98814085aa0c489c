/*
 * Dagger factory for ApplyUpdatePresenter: get takes an ApiFactory from its provider and builds a
 * new presenter through newInstance on every call, and create wraps a provider into a factory.
 */
package com.cylevik.enterprise.ui.mine.approval.presenter;

import com.cylevik.http.ApiFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplyUpdatePresenter_Factory implements Factory<ApplyUpdatePresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ApplyUpdatePresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ApplyUpdatePresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static ApplyUpdatePresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ApplyUpdatePresenter_Factory(apiFactoryProvider);
  }

  /**
   * Builds a presenter directly from the given ApiFactory, without a provider.
   */
  public static ApplyUpdatePresenter newInstance(ApiFactory apiFactory) {
    return new ApplyUpdatePresenter(apiFactory);
  }
}
