/*
 * Supplies an ApplyCarActivity with its ApplyStatusPresenter: the injector keeps a Provider, and
 * each injectMembers call takes one presenter from it and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.cylevik.enterprise.ui.mine.apply;

import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyStatusPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApplyCarActivity_MembersInjector implements MembersInjector<ApplyCarActivity> {
  private final Provider<ApplyStatusPresenter> presenterProvider;

  public ApplyCarActivity_MembersInjector(Provider<ApplyStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyCarActivity> create(
      Provider<ApplyStatusPresenter> presenterProvider) {
    return new ApplyCarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyCarActivity instance) {
    // get() is called on every injection, so each call receives whatever the provider yields at
    // that moment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
