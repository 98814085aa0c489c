/*
 * Gives an ApplyListActivity its ApplyListPresenter: the injector holds a Provider and, on each
 * injectMembers call, takes one presenter from it and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.cylevik.enterprise.ui.mine.apply;

import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyListPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApplyListActivity_MembersInjector implements MembersInjector<ApplyListActivity> {
  private final Provider<ApplyListPresenter> presenterProvider;

  public ApplyListActivity_MembersInjector(Provider<ApplyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ApplyListActivity> create(
      Provider<ApplyListPresenter> presenterProvider) {
    return new ApplyListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyListActivity instance) {
    // The presenter must be set here before initScreen triggers any refresh callbacks or onResume
    // calls loadApplyList.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
