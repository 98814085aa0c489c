/*
 * Supplies a CarManagerActivity with its presenter. The provider is captured once at construction.
 * Every injectMembers call then pulls a CarManagerPresenter from it and hands it to
 * BaseActivityMembersInjector.injectPresenter, which does the assignment. Two activities may get
 * the same instance if the provider shares one.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarManagerPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CarManagerActivity_MembersInjector implements MembersInjector<CarManagerActivity> {
  private final Provider<CarManagerPresenter> presenterProvider;

  public CarManagerActivity_MembersInjector(Provider<CarManagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarManagerActivity> create(
      Provider<CarManagerPresenter> presenterProvider) {
    return new CarManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarManagerActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
