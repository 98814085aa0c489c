/*
 * Sets MineFragment's two injected fields from providers: the base presenter through the base
 * class's injector, then versionPresenter by a direct field write.
 */
package com.cylevik.enterprise.ui.main.fragment;

import com.cylevik.enterprise.ui.main.presenter.OnlinePresenter;
import com.cylevik.enterprise.ui.main.presenter.VersionPresenter;
import com.cylevik.frame.view.BaseFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills MineFragment's injected fields from the two providers: the base OnlinePresenter, then the
 * fragment's own VersionPresenter.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  /**
   * Each provider is asked again on every injectMembers call; whether that returns a new presenter
   * depends on its binding.
   */
  private final Provider<OnlinePresenter> presenterProvider;

  private final Provider<VersionPresenter> versionPresenterProvider;

  public MineFragment_MembersInjector(
      Provider<OnlinePresenter> presenterProvider,
      Provider<VersionPresenter> versionPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.versionPresenterProvider = versionPresenterProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // The base class's field is filled first, then the fragment's own.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectVersionPresenter(instance, versionPresenterProvider.get());
  }

  public static MembersInjector<MineFragment> create(
      Provider<OnlinePresenter> presenterProvider,
      Provider<VersionPresenter> versionPresenterProvider) {
    return new MineFragment_MembersInjector(presenterProvider, versionPresenterProvider);
  }

  public static void injectVersionPresenter(MineFragment instance, VersionPresenter presenter) {
    // Writes the package-private field directly, which needs this class to sit in MineFragment's
    // package.
    instance.versionPresenter = presenter;
  }
}
