/*
 * Supplies ControlActivity with its UseCarPresenter. create wraps the provider, and injectMembers
 * takes one presenter from it per call and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.cylevik.enterprise.ui.usecar.activity;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.cylevik.enterprise.ui.usecar.presenter.UseCarPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

public final class ControlActivity_MembersInjector implements MembersInjector<ControlActivity> {
  private final Provider<UseCarPresenter> presenterProvider;

  public ControlActivity_MembersInjector(Provider<UseCarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControlActivity> create(Provider<UseCarPresenter> presenterProvider) {
    return new ControlActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ControlActivity instance) {
    // The provider is queried at injection time, not when the injector is built, so each injected
    // activity gets whatever the provider yields at that moment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
