/*
 * Assigns a fragment's @Inject presenter field; a subclass can call it from injectDependencies.
 */
package com.cylevik.frame.view;

import com.cylevik.frame.mvp.Presenter;

public final class BaseFragmentMembersInjector {

  private BaseFragmentMembersInjector() {
  }

  public static <T extends Presenter> void injectPresenter(BaseFragment<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
