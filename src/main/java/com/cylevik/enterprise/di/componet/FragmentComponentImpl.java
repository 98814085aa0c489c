/*
 * Implements FragmentComponent: each public inject method passes the fragment to a private
 * ...Members helper, which builds new presenters around the ApiFactory of the supplied
 * AppComponent and stores them through BaseFragmentMembersInjector and, for MineFragment,
 * MineFragment_MembersInjector. Presenters are never cached, so every injection yields fresh ones,
 * while the Activity from FragmentModule is cached once per component. Construction goes only
 * through FragmentComponentBuilder, which needs both a FragmentModule and an AppComponent.
 */
package com.cylevik.enterprise.di.componet;

import android.app.Activity;

import com.cylevik.enterprise.di.module.FragmentActivityProviderFactory;
import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.ui.main.fragment.HomeCarListFragment;
import com.cylevik.enterprise.ui.main.fragment.HomeFragment;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;
import com.cylevik.enterprise.ui.main.fragment.MineFragment_MembersInjector;
import com.cylevik.enterprise.ui.main.presenter.CarListPresenter;
import com.cylevik.enterprise.ui.main.presenter.OnlinePresenter;
import com.cylevik.enterprise.ui.main.presenter.VersionPresenter;
import com.cylevik.enterprise.ui.mine.approval.fragment.ApprovalFragment;
import com.cylevik.enterprise.ui.mine.carmanager.CarListFragment;
import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarManagerPresenter;
import com.cylevik.enterprise.ui.violation.fragment.ViolationFragment;
import com.cylevik.enterprise.ui.violation.presenter.ViolationListPresenter;
import com.cylevik.frame.view.BaseFragmentMembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * Set in initialize; DoubleCheck makes the first get call the FragmentModule provider and return
   * that Activity on each later call.
   */
  private Provider<Activity> activityProvider;

  /**
   * Source of the ApiFactory for every presenter built here; it is read on each call rather than
   * kept, so any caching is up to the AppComponent (AppComponentImpl keeps one instance).
   */
  private final AppComponent appComponent;

  private FragmentComponentImpl(FragmentModule fragmentModule, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModule, appComponentParam);
  }

  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  /**
   * Returns an ApprovalPresenter, which goes into ApprovalFragment.
   */
  private com.cylevik.enterprise.ui.mine.approval.presenter.ApprovalPresenter approvalPresenter() {
    // If getApiFactory returns null, checkNotNull throws NullPointerException with this message
    // before the presenter is built; every presenter method in this class does the same.
    return new com.cylevik.enterprise.ui.mine.approval.presenter.ApprovalPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the CarManagerPresenter for CarListFragment, a separate object from the one
   * ActivityComponentImpl makes for CarManagerActivity.
   */
  private CarManagerPresenter carManagerPresenter() {
    return new CarManagerPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by both HomeFragment and HomeCarListFragment; each call returns a new CarListPresenter,
   * so the two fragments never share the presenter object.
   */
  private CarListPresenter homePresenter() {
    return new CarListPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the OnlinePresenter that goes into MineFragment's base presenter field.
   */
  private OnlinePresenter mineFramePresenter() {
    return new OnlinePresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds MineFragment's own version field; it is separate from the VersionPresenter that
   * ActivityComponentImpl puts into MainActivity.
   */
  private VersionPresenter mainPresenter() {
    return new VersionPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the ViolationListPresenter that ViolationFragment receives.
   */
  private ViolationListPresenter violationPresenter() {
    return new ViolationListPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final FragmentModule fragmentModule,
      final AppComponent appComponentParam) {
    // Only the Activity binding is cached; the fragment presenters have no provider fields and are
    // built on demand.
    this.activityProvider = dagger.internal.DoubleCheck.provider(FragmentActivityProviderFactory.create(fragmentModule));
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * OnlinePresenter goes into the base field first, then VersionPresenter into MineFragment's own
   * field; if building the second throws, the first stays set.
   */
  private MineFragment injectMineFragmentMembers(MineFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, mineFramePresenter());
    MineFragment_MembersInjector.injectVersionPresenter(instance, mainPresenter());
    return instance;
  }

  private HomeFragment injectHomeFragmentMembers(HomeFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  @Override
  public void injectMineFragment(MineFragment fragment) {
    // Public inject methods only delegate; fields are set in place and the instance returned by
    // the helper is dropped.
    injectMineFragmentMembers(fragment);
  }

  @Override
  public void injectHomeCarListFragment(HomeCarListFragment fragment) {
    injectHomeCarListFragmentMembers(fragment);
  }

  private HomeCarListFragment injectHomeCarListFragmentMembers(HomeCarListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    injectHomeFragmentMembers(fragment);
  }

  private ApprovalFragment injectApprovalFragmentMembers(ApprovalFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, approvalPresenter());
    return instance;
  }

  @Override
  public void injectApprovalFragment(ApprovalFragment fragment) {
    injectApprovalFragmentMembers(fragment);
  }

  private CarListFragment injectCarListFragmentMembers(CarListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, carManagerPresenter());
    return instance;
  }

  @Override
  public void injectCarListFragment(CarListFragment fragment) {
    injectCarListFragmentMembers(fragment);
  }

  private ViolationFragment injectViolationFragmentMembers(ViolationFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, violationPresenter());
    return instance;
  }

  @Override
  public void injectViolationFragment(ViolationFragment fragment) {
    injectViolationFragmentMembers(fragment);
  }

  /**
   * Collects the two required inputs; each setter throws NullPointerException at once on null, and
   * a repeat call replaces the earlier value.
   */
  public static final class FragmentComponentBuilder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private FragmentComponentBuilder() {
    }

    public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public FragmentComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the missing class;
        // FragmentModule is checked first, so when both are missing the error names it.
        Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Each build call returns a new component with its own Activity cache, even from the same
        // builder.
        return new FragmentComponentImpl(fragmentModule, appComponent);
    }
  }
}
