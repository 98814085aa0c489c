/*
 * Builds LoginPresenter instances through Dagger's Factory interface: get pulls an ApiFactory from
 * the held provider on every call and passes it to newInstance, which calls the injected
 * constructor. Nothing is cached here, so each get returns a new presenter.
 */
package com.cylevik.enterprise.ui.login.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public LoginPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static LoginPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new LoginPresenterFactory(apiFactoryProvider);
  }

  public static LoginPresenter newInstance(ApiFactory apiFactory) {
    return new LoginPresenter(apiFactory);
  }

  @Override
  public LoginPresenter get() {
    return newInstance(apiFactoryProvider.get());
  }
}
