/*
 * Supplies a CarListFragment with its presenter. Each injectMembers call takes one
 * CarManagerPresenter from the held provider and passes it to
 * BaseFragmentMembersInjector.injectPresenter. Whether the fragment gets a fresh or a shared
 * presenter depends only on what that provider returns.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarManagerPresenter;
import com.cylevik.frame.view.BaseFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CarListFragment_MembersInjector implements MembersInjector<CarListFragment> {
  private final Provider<CarManagerPresenter> presenterProvider;

  public CarListFragment_MembersInjector(Provider<CarManagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarListFragment> create(
      Provider<CarManagerPresenter> presenterProvider) {
    return new CarListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
