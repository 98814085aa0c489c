/*
 * Supplies SelectEnterprisePresenter instances under Dagger's Factory contract. get builds a
 * presenter from the ApiFactory taken from the provider, while newInstance builds one from an
 * ApiFactory passed in directly.
 */
package com.cylevik.enterprise.ui.mine.enterprise.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectEnterprisePresenterFactory implements Factory<SelectEnterprisePresenter> {
  private final Provider<ApiFactory> provider;

  public SelectEnterprisePresenterFactory(Provider<ApiFactory> provider) {
    this.provider = provider;
  }

  public static SelectEnterprisePresenterFactory create(Provider<ApiFactory> provider) {
    return new SelectEnterprisePresenterFactory(provider);
  }

  public static SelectEnterprisePresenter newInstance(ApiFactory apiFactory) {
    return new SelectEnterprisePresenter(apiFactory);
  }

  @Override
  public SelectEnterprisePresenter get() {
    // provider.get() runs on every call, so each get returns a new presenter and nothing is cached
    // here.
    return new SelectEnterprisePresenter(provider.get());
  }
}
