/*
 * Assigns an activity's @Inject presenter field directly, the way a member injector fills it.
 */
package com.cylevik.frame.view;

import com.cylevik.frame.mvp.Presenter;

public final class BaseActivityMembersInjector {

  private BaseActivityMembersInjector() {
  }

  public static <T extends Presenter> void injectPresenter(BaseActivity<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
