/*
 * Dagger factory for ApprovalPresenter: each get call takes an ApiFactory from the provider and
 * returns a new presenter via newInstance, and create wraps a provider into a factory.
 */
package com.cylevik.enterprise.ui.mine.approval.presenter;

import com.cylevik.http.ApiFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApprovalPresenter_Factory implements Factory<ApprovalPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public ApprovalPresenter_Factory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ApprovalPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static ApprovalPresenter_Factory create(Provider<ApiFactory> apiFactoryProvider) {
    return new ApprovalPresenter_Factory(apiFactoryProvider);
  }

  public static ApprovalPresenter newInstance(ApiFactory apiFactory) {
    return new ApprovalPresenter(apiFactory);
  }
}
