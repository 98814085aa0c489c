/*
 * Supplies a ViolationFragment with its presenter: injectMembers takes a ViolationListPresenter
 * from the provider and passes it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.cylevik.enterprise.ui.violation.fragment;

import com.cylevik.enterprise.ui.violation.presenter.ViolationListPresenter;
import com.cylevik.frame.view.BaseFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViolationFragment_MembersInjector implements MembersInjector<ViolationFragment> {
  private final Provider<ViolationListPresenter> presenterProvider;

  public ViolationFragment_MembersInjector(Provider<ViolationListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViolationFragment> create(
      Provider<ViolationListPresenter> presenterProvider) {
    return new ViolationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViolationFragment instance) {
    // The provider is asked on every injection, so each call can hand over its own presenter
    // instance.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
