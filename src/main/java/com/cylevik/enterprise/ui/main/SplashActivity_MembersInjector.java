/*
 * Supplies SplashActivity's presenter for Dagger: injectMembers takes a fresh ConfigPresenter from
 * the held provider on each call and hands it with the activity to
 * BaseActivityMembersInjector.injectPresenter. create only wraps the provider in a new injector.
 */
package com.cylevik.enterprise.ui.main;

import com.cylevik.enterprise.ui.main.presenter.ConfigPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ConfigPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<ConfigPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<ConfigPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
