package com.cylevik.enterprise.ui.mine.personmanager;

import javax.inject.Provider;

import app.inject.g_2;

import com.cylevik.enterprise.ui.mine.personmanager.presenter.PersonManagerPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

/**
 * Injects a presenter into the activity through BaseActivityMembersInjector.
 */
public final class PersonManagerActivity_MembersInjector
    implements g_2<PersonManagerActivity> {
  private final Provider<PersonManagerPresenter> presenterProvider;

  public PersonManagerActivity_MembersInjector(
      Provider<PersonManagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<PersonManagerActivity> create(
      Provider<PersonManagerPresenter> presenterProvider) {
    return new PersonManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void a(PersonManagerActivity instance) {
    // Calls provider.get() on every injection, so each activity instance receives its own lookup.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
