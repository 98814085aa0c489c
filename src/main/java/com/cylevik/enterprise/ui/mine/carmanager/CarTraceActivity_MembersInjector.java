/*
 * Supplies a CarTraceActivity with its presenter. Each injectMembers call asks the stored provider
 * for a CarTracePresenter and passes it to BaseActivityMembersInjector.injectPresenter. The create
 * factory method is just a static route to the constructor, so the provider decides the instance's
 * lifetime.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarTracePresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CarTraceActivity_MembersInjector implements MembersInjector<CarTraceActivity> {
  private final Provider<CarTracePresenter> presenterProvider;

  public CarTraceActivity_MembersInjector(Provider<CarTracePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarTraceActivity> create(
      Provider<CarTracePresenter> presenterProvider) {
    return new CarTraceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarTraceActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
