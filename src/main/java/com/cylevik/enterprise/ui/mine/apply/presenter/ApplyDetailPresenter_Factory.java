/*
 * Builds ApplyDetailPresenter objects for injection. get pulls an ApiFactory from the held
 * Provider on every call and passes it to newInstance, so each get yields a new presenter.
 */
package com.cylevik.enterprise.ui.mine.apply.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyDetailPresenter_Factory implements Factory<ApplyDetailPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ApplyDetailPresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ApplyDetailPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  /**
   * Only stores the Provider; it is not asked for a value until get runs.
   */
  public static ApplyDetailPresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ApplyDetailPresenter_Factory(apiFactoryProvider);
  }

  public static ApplyDetailPresenter newInstance(ApiFactory apiFactory) {
    return new ApplyDetailPresenter(apiFactory);
  }
}
