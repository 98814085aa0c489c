/*
 * Builds ApplyStatusPresenter objects for injection. get asks the held Provider for an ApiFactory
 * on every call and hands it to newInstance, so each get yields a new presenter.
 */
package com.cylevik.enterprise.ui.mine.apply.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyStatusPresenter_Factory implements Factory<ApplyStatusPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ApplyStatusPresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ApplyStatusPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  /**
   * Only keeps the Provider; no ApiFactory is obtained until get is called.
   */
  public static ApplyStatusPresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ApplyStatusPresenter_Factory(apiFactoryProvider);
  }

  public static ApplyStatusPresenter newInstance(ApiFactory apiFactory) {
    return new ApplyStatusPresenter(apiFactory);
  }
}
