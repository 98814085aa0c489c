/*
 * Declares the Dagger component that puts presenters into activities; it depends on AppComponent
 * for the ApiFactory, takes the current Activity from ActivityModule, and is bound to
 * ActivityScope. A caller builds it with an ActivityModule and an AppComponent, then calls the
 * inject method that matches the activity's concrete type. ActivityComponentImpl holds the bodies,
 * which build new presenters for each call.
 */
package com.cylevik.enterprise.di.componet;

import android.app.Activity;

import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.enterprise.ui.main.SplashActivity;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.mine.apply.ApplyCarActivity;
import com.cylevik.enterprise.ui.mine.apply.ApplyDetailActivity;
import com.cylevik.enterprise.ui.mine.apply.ApplyListActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalDetailActivity;
import com.cylevik.enterprise.ui.mine.carmanager.CarManagerActivity;
import com.cylevik.enterprise.ui.mine.carmanager.CarTraceActivity;
import com.cylevik.enterprise.ui.mine.enterprise.EnterpriseListActivity;
import com.cylevik.enterprise.ui.mine.personmanager.PersonManagerActivity;
import com.cylevik.enterprise.ui.mine.setting.SettingsActivity;
import com.cylevik.enterprise.ui.mine.vehiclerecord.VehicleRecordActivity;
import com.cylevik.enterprise.ui.usecar.activity.ControlActivity;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.enterprise.ui.violation.ViolationDetailActivity;

import dagger.Component;
import app.di.ActivityScope;

/**
 * activity编译注入
 */
@Component(dependencies = {AppComponent.class}, modules = {ActivityModule.class})
@ActivityScope
public interface ActivityComponent {

    // Exposes the Activity supplied by ActivityModule; in ActivityComponentImpl it is made on the
    // first call and the same object is returned for the rest of that component's life.
    Activity getActivity();

    // Each inject method takes one concrete activity type, so the static type of the argument
    // picks which presenter fields get set.
    void injectMainActivity(MainActivity activity);

    void injectSplashActivity(SplashActivity activity);

    void injectLoginActivity(LoginActivity activity);

    // UseCarActivity and ControlActivity receive different presenter types in the implementation:
    // CarInfoPresenter for the first, UseCarPresenter for the second.
    void injectUseCarActivity(UseCarActivity activity);

    void injectControlActivity(ControlActivity activity);

    void injectApplyCarActivity(ApplyCarActivity activity);

    void injectCarTraceActivity(CarTraceActivity activity);

    void injectApplyListActivity(ApplyListActivity activity);

    void injectVehicleRecordActivity(VehicleRecordActivity activity);

    void injectApplyDetailActivity(ApplyDetailActivity activity);

    // ApprovalActivity and MainActivity are the two activities that receive two presenters each;
    // every other inject method here sets one.
    void injectApprovalActivity(ApprovalActivity activity);

    void injectApprovalDetailActivity(ApprovalDetailActivity activity);

    void injectViolationDetailActivity(ViolationDetailActivity activity);

    void injectCarManagerActivity(CarManagerActivity activity);

    void injectPersonManagerActivity(PersonManagerActivity activity);

    void injectEnterpriseListActivity(EnterpriseListActivity activity);

    void injectSettingsActivity(SettingsActivity activity);
}
