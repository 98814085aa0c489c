/*
 * Supplies UseCarActivity with its CarInfoPresenter. create holds the provider, and injectMembers
 * takes one presenter per call and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.cylevik.enterprise.ui.usecar.activity;

import com.cylevik.enterprise.ui.usecar.presenter.CarInfoPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.cylevik.frame.view.BaseActivityMembersInjector;

public final class UseCarActivity_MembersInjector implements MembersInjector<UseCarActivity> {
  private final Provider<CarInfoPresenter> presenterProvider;

  public UseCarActivity_MembersInjector(Provider<CarInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UseCarActivity> create(Provider<CarInfoPresenter> presenterProvider) {
    return new UseCarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UseCarActivity instance) {
    // The presenter is taken from the provider when injection runs, not when the injector is
    // created.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
