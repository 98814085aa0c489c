/*
 * Supplies an ApplyDetailActivity with an ApplyDetailPresenter by pulling one from the stored
 * Provider on each injectMembers call and passing it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.cylevik.enterprise.ui.mine.apply;

import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyDetailPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApplyDetailActivity_MembersInjector implements MembersInjector<ApplyDetailActivity> {
  private final Provider<ApplyDetailPresenter> presenterProvider;

  public ApplyDetailActivity_MembersInjector(Provider<ApplyDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ApplyDetailActivity> create(
      Provider<ApplyDetailPresenter> presenterProvider) {
    return new ApplyDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyDetailActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
