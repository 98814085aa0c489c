/*
 * Injects the activity's presenter. injectMembers takes a value from the provider on each call and
 * passes it, together with the activity, to BaseActivityMembersInjector.injectPresenter; create is
 * a static shortcut for the constructor.
 */
package com.cylevik.enterprise.ui.mine.personmanager;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.cylevik.enterprise.ui.mine.personmanager.presenter.PersonManagerPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

public final class PersonManagerActivity_MembersInjector
    implements MembersInjector<PersonManagerActivity> {
  private final Provider<PersonManagerPresenter> presenterProvider;

  public PersonManagerActivity_MembersInjector(
      Provider<PersonManagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonManagerActivity> create(
      Provider<PersonManagerPresenter> presenterProvider) {
    return new PersonManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonManagerActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
