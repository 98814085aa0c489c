/*
 * Fills a MainActivity's two presenter fields from the two providers given at construction. Each
 * injectMembers call takes a fresh get() from both providers and sets the violation presenter
 * through BaseActivityMembersInjector before the version presenter. create is a static factory
 * taking the same arguments as the constructor.
 */
package com.cylevik.enterprise.ui.main.activity;

import com.cylevik.enterprise.ui.main.presenter.VersionPresenter;
import com.cylevik.enterprise.ui.main.presenter.ViolationPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViolationPresenter> presenterProvider;

  private final Provider<VersionPresenter> versionPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<ViolationPresenter> presenterProvider,
      Provider<VersionPresenter> versionPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.versionPresenterProvider = versionPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectVersionPresenter(instance, versionPresenterProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViolationPresenter> presenterProvider,
      Provider<VersionPresenter> versionPresenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider, versionPresenterProvider);
  }

  /**
   * Writes the field directly, so versionPresenter has to stay non-private and reachable from this
   * package for this assignment to compile.
   */
  public static void injectVersionPresenter(MainActivity instance, VersionPresenter presenter) {
    instance.versionPresenter = presenter;
  }
}
