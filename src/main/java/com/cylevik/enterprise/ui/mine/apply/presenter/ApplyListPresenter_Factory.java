/*
 * Builds ApplyListPresenter objects for injection. get asks the held Provider for an ApiFactory on
 * every call and passes it to newInstance, so each get yields a new presenter.
 */
package com.cylevik.enterprise.ui.mine.apply.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyListPresenter_Factory implements Factory<ApplyListPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ApplyListPresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ApplyListPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  /**
   * Only stores the Provider; nothing is resolved until get runs.
   */
  public static ApplyListPresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ApplyListPresenter_Factory(apiFactoryProvider);
  }

  public static ApplyListPresenter newInstance(ApiFactory apiFactory) {
    return new ApplyListPresenter(apiFactory);
  }
}
