/*
 * Implements ActivityComponent: each public inject method hands the activity to a private
 * ...Members helper, which builds presenters and stores them through BaseActivityMembersInjector
 * and, for MainActivity and ApprovalActivity, through a class-specific injector as well. Every
 * presenter is created new on each call around the ApiFactory of the AppComponent given to the
 * builder, so no two activities share a presenter object. The only cached value is the Activity
 * from ActivityModule, held once per component. Instances come only from ActivityComponentBuilder,
 * which requires both an ActivityModule and an AppComponent.
 */
package com.cylevik.enterprise.di.componet;

import android.app.Activity;

import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.di.module.ActivityProviderFactory;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.enterprise.ui.login.presenter.LoginPresenter;
import com.cylevik.enterprise.ui.main.SplashActivity;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.activity.MainActivity_MembersInjector;
import com.cylevik.enterprise.ui.main.presenter.ViolationPresenter;
import com.cylevik.enterprise.ui.main.presenter.ConfigPresenter;
import com.cylevik.enterprise.ui.main.presenter.VersionPresenter;
import com.cylevik.enterprise.ui.mine.apply.ApplyCarActivity;
import com.cylevik.enterprise.ui.mine.apply.ApplyDetailActivity;
import com.cylevik.enterprise.ui.mine.apply.ApplyListActivity;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyListPresenter;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyDetailPresenter;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyStatusPresenter;
import com.cylevik.enterprise.ui.mine.approval.ApprovalActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalActivity_MembersInjector;
import com.cylevik.enterprise.ui.mine.approval.ApprovalDetailActivity;
import com.cylevik.enterprise.ui.mine.approval.presenter.ApplyUpdatePresenter;
import com.cylevik.enterprise.ui.mine.carmanager.CarManagerActivity;
import com.cylevik.enterprise.ui.mine.carmanager.CarTraceActivity;
import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarManagerPresenter;
import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarTracePresenter;
import com.cylevik.enterprise.ui.mine.enterprise.EnterpriseListActivity;
import com.cylevik.enterprise.ui.mine.enterprise.presenter.SelectEnterprisePresenter;
import com.cylevik.enterprise.ui.mine.personmanager.PersonManagerActivity;
import com.cylevik.enterprise.ui.mine.personmanager.presenter.PersonManagerPresenter;
import com.cylevik.enterprise.ui.mine.setting.SettingsActivity;
import com.cylevik.enterprise.ui.mine.vehiclerecord.VehicleRecordActivity;
import com.cylevik.enterprise.ui.mine.vehiclerecord.presenter.VehicleRecordPresenter;
import com.cylevik.enterprise.ui.usecar.activity.ControlActivity;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.enterprise.ui.usecar.presenter.UseCarPresenter;
import com.cylevik.enterprise.ui.usecar.presenter.CarInfoPresenter;
import com.cylevik.enterprise.ui.violation.ViolationDetailActivity;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.group.presenter.SettingsPresenter;

public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Assigned in initialize; DoubleCheck calls the ActivityModule provider on the first get and
   * hands back that same Activity on every later get.
   */
  private Provider<Activity> activityProvider;

  /**
   * Read on every presenter call rather than keeping its ApiFactory, so how many ApiFactory
   * objects exist depends on the AppComponent; AppComponentImpl caches one.
   */
  private final AppComponent appComponent;

  /**
   * Private, so only ActivityComponentBuilder.build creates instances, and it does so after
   * checking that both inputs were set.
   */
  private ActivityComponentImpl(ActivityModule activityModule, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModule, appComponentParam);
  }

  /**
   * Construction starts here; build fails unless both activityModule and appComponent were given.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Builds the UseCarPresenter that ControlActivity receives.
   */
  private UseCarPresenter controlPresenter() {
    // checkNotNull throws NullPointerException with this message if getApiFactory returns null, so
    // a missing ApiFactory stops injection before this presenter's field is set; every presenter
    // method in this class does the same.
    return new UseCarPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the SelectEnterprisePresenter that EnterpriseListActivity receives.
   */
  private SelectEnterprisePresenter enterpriseListPresenter() {
    return new SelectEnterprisePresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter loginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the ViolationPresenter that goes into MainActivity's base presenter field.
   */
  private ViolationPresenter mainFramePresenter() {
    return new ViolationPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private PersonManagerPresenter personManagerPresenter() {
    return new PersonManagerPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SettingsPresenter comes from the app.group.presenter package rather than the ui packages, and
   * goes to SettingsActivity.
   */
  private SettingsPresenter settingsPresenter() {
    return new SettingsPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the ConfigPresenter that SplashActivity receives.
   */
  private ConfigPresenter splashPresenter() {
    return new ConfigPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the CarInfoPresenter that UseCarActivity receives.
   */
  private CarInfoPresenter useCarPresenter() {
    return new CarInfoPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private VehicleRecordPresenter vehicleRecordPresenter() {
    return new VehicleRecordPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the ViolationDealPresenter that ViolationDetailActivity receives.
   */
  private com.cylevik.enterprise.ui.violation.presenter.ViolationDealPresenter violationDetailPresenter() {
    return new com.cylevik.enterprise.ui.violation.presenter.ViolationDealPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the VersionPresenter for MainActivity's own version field; FragmentComponentImpl builds
   * a separate one for MineFragment.
   */
  private VersionPresenter mainPresenter() {
    return new VersionPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by ApplyDetailActivity, ApprovalActivity and ApprovalDetailActivity. Each injection gets
   * its own ApplyDetailPresenter.
   */
  private ApplyDetailPresenter applyPresenter() {
    return new ApplyDetailPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private ApplyListPresenter applyListPresenter() {
    return new ApplyListPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the ApplyStatusPresenter that ApplyCarActivity receives.
   */
  private ApplyStatusPresenter applyCarPresenter() {
    return new ApplyStatusPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the ApplyUpdatePresenter that goes into ApprovalActivity's base field.
   */
  private ApplyUpdatePresenter approvalPresenter() {
    return new ApplyUpdatePresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the CarManagerPresenter for CarManagerActivity; CarListFragment gets its own instance
   * from FragmentComponentImpl.
   */
  private CarManagerPresenter carManagerPresenter() {
    return new CarManagerPresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the CarTracePresenter that CarTraceActivity receives.
   */
  private CarTracePresenter carTracePresenter() {
    return new CarTracePresenter(Preconditions.checkNotNull(appComponent.getApiFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final ActivityModule activityModule,
      final AppComponent appComponentParam) {
    // Only the Activity binding gets a provider field and a cache; presenters have none and are
    // built on demand in the methods above.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityProviderFactory.create(activityModule));
  }

  @Override
  public Activity getActivity() {
    // The first call runs the ActivityModule provider; later calls return that same Activity.
    return activityProvider.get();
  }

  /**
   * ViolationPresenter goes into the base field first, then VersionPresenter into MainActivity's
   * own field; if building the second throws, the first is already set.
   */
  private MainActivity injectMainActivityMembers(MainActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, mainFramePresenter());
    MainActivity_MembersInjector.injectVersionPresenter(instance, mainPresenter());
    return instance;
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    // Public inject methods only delegate; the helper returns the instance, but the fields are set
    // in place and the return value is dropped here.
    injectSplashActivityMembers(activity);
  }

  private SplashActivity injectSplashActivityMembers(SplashActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, splashPresenter());
    return instance;
  }

  @Override
  public void injectLoginActivity(LoginActivity activity) {
    injectLoginActivityMembers(activity);
  }

  private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, loginPresenter());
    return instance;
  }

  @Override
  public void injectUseCarActivity(UseCarActivity activity) {
    injectUseCarActivityMembers(activity);
  }

  private UseCarActivity injectUseCarActivityMembers(UseCarActivity instance) {
    // UseCarActivity is paired with useCarPresenter, which returns CarInfoPresenter, not the
    // UseCarPresenter that ControlActivity gets.
    BaseActivityMembersInjector.injectPresenter(instance, useCarPresenter());
    return instance;
  }

  @Override
  public void injectControlActivity(ControlActivity activity) {
    injectControlActivityMembers(activity);
  }

  private ControlActivity injectControlActivityMembers(ControlActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, controlPresenter());
    return instance;
  }

  @Override
  public void injectApplyCarActivity(ApplyCarActivity activity) {
    injectApplyCarActivityMembers(activity);
  }

  private ApplyCarActivity injectApplyCarActivityMembers(ApplyCarActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, applyCarPresenter());
    return instance;
  }

  @Override
  public void injectCarTraceActivity(CarTraceActivity activity) {
    injectCarTraceActivityMembers(activity);
  }

  private CarTraceActivity injectCarTraceActivityMembers(CarTraceActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, carTracePresenter());
    return instance;
  }

  @Override
  public void injectApplyListActivity(ApplyListActivity activity) {
    injectApplyListActivityMembers(activity);
  }

  private ApplyListActivity injectApplyListActivityMembers(ApplyListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, applyListPresenter());
    return instance;
  }

  @Override
  public void injectVehicleRecordActivity(VehicleRecordActivity activity) {
    injectVehicleRecordActivityMembers(activity);
  }

  private VehicleRecordActivity injectVehicleRecordActivityMembers(VehicleRecordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, vehicleRecordPresenter());
    return instance;
  }

  @Override
  public void injectApplyDetailActivity(ApplyDetailActivity activity) {
    injectApplyDetailActivityMembers(activity);
  }

  private ApplyDetailActivity injectApplyDetailActivityMembers(ApplyDetailActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, applyPresenter());
    return instance;
  }

  @Override
  public void injectApprovalActivity(ApprovalActivity activity) {
    injectApprovalActivityMembers(activity);
  }

  /**
   * ApprovalActivity holds two presenters: ApplyUpdatePresenter in the base field, plus a separate
   * ApplyDetailPresenter in its own field.
   */
  private ApprovalActivity injectApprovalActivityMembers(ApprovalActivity instance) {
    // The base field is set first, so if building the ApplyDetailPresenter then throws, the
    // activity is left holding only the ApplyUpdatePresenter.
    BaseActivityMembersInjector.injectPresenter(instance, approvalPresenter());
    ApprovalActivity_MembersInjector.injectApplyPresenter(instance, applyPresenter());
    return instance;
  }

  @Override
  public void injectApprovalDetailActivity(ApprovalDetailActivity activity) {
    injectApprovalDetailActivityMembers(activity);
  }

  /**
   * Gets an ApplyDetailPresenter in the base field.
   */
  private ApprovalDetailActivity injectApprovalDetailActivityMembers(ApprovalDetailActivity instance) {
    // Unlike ApprovalActivity, this activity gets no ApplyUpdatePresenter; ApplyDetailPresenter is
    // its only presenter.
    BaseActivityMembersInjector.injectPresenter(instance, applyPresenter());
    return instance;
  }

  @Override
  public void injectViolationDetailActivity(ViolationDetailActivity activity) {
    injectViolationDetailActivityMembers(activity);
  }

  private ViolationDetailActivity injectViolationDetailActivityMembers(ViolationDetailActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, violationDetailPresenter());
    return instance;
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivityMembers(activity);
  }

  @Override
  public void injectCarManagerActivity(CarManagerActivity activity) {
    injectCarManagerActivityMembers(activity);
  }

  private CarManagerActivity injectCarManagerActivityMembers(CarManagerActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, carManagerPresenter());
    return instance;
  }

  @Override
  public void injectPersonManagerActivity(PersonManagerActivity activity) {
    injectPersonManagerActivityMembers(activity);
  }

  private PersonManagerActivity injectPersonManagerActivityMembers(PersonManagerActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, personManagerPresenter());
    return instance;
  }

  @Override
  public void injectEnterpriseListActivity(EnterpriseListActivity activity) {
    injectEnterpriseListActivityMembers(activity);
  }

  private EnterpriseListActivity injectEnterpriseListActivityMembers(EnterpriseListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, enterpriseListPresenter());
    return instance;
  }

  @Override
  public void injectSettingsActivity(SettingsActivity activity) {
    injectSettingsActivityMembers(activity);
  }

  private SettingsActivity injectSettingsActivityMembers(SettingsActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, settingsPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs; each setter rejects null at once, and calling a setter again
   * replaces the earlier value.
   */
  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ActivityComponentBuilder() {
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // Passing null throws NullPointerException here instead of at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder appComponent(AppComponent appComponent) {
      // The component keeps this reference and calls getApiFactory on it each time a presenter is
      // built.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the missing class;
        // ActivityModule is checked first, so when both are missing the error names it.
        Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Each build call returns a new component with its own Activity cache, even when the same
        // builder is reused.
        return new ActivityComponentImpl(activityModule, appComponent);
    }
  }
}
