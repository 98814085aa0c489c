/*
 * Dagger members injector for ApprovalFragment: injectMembers asks the provider for an
 * ApprovalPresenter and hands it to BaseFragmentMembersInjector, which sets it on the fragment.
 * create is the static entry that wraps a provider into an injector.
 */
package com.cylevik.enterprise.ui.mine.approval.fragment;

import com.cylevik.enterprise.ui.mine.approval.presenter.ApprovalPresenter;
import com.cylevik.frame.view.BaseFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApprovalFragment_MembersInjector 
    implements MembersInjector<ApprovalFragment> {
  private final Provider<ApprovalPresenter> presenterProvider;

  public ApprovalFragment_MembersInjector(
      
      Provider<ApprovalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApprovalFragment> create(
      
      Provider<ApprovalPresenter> presenterProvider) {
    return new ApprovalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApprovalFragment instance) {
    // The provider is asked once per injection, so whether fragments share a presenter depends on
    // that provider's scope.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
