/*
 * Dagger MembersInjector that hands the activity its presenter, taken from the provider, through
 * the base-activity injection helper.
 */
package com.cylevik.enterprise.ui.mine.enterprise;

import com.cylevik.enterprise.ui.mine.enterprise.presenter.SelectEnterprisePresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class EnterpriseListMembersInjector implements MembersInjector<EnterpriseListActivity> {
  private final Provider<SelectEnterprisePresenter> presenterProvider;

  public EnterpriseListMembersInjector(Provider<SelectEnterprisePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterpriseListActivity> create(
      Provider<SelectEnterprisePresenter> presenterProvider) {
    return new EnterpriseListMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterpriseListActivity instance) {
    // A presenter is fetched from the provider on each injectMembers call.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
