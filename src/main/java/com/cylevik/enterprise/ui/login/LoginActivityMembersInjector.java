/*
 * Supplies LoginActivity's presenter from a Dagger provider through the shared BaseActivity
 * injection helper.
 */
package com.cylevik.enterprise.ui.login;

import com.cylevik.enterprise.ui.login.presenter.LoginPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {

	private final Provider<LoginPresenter> presenterProvider;

	public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
		return new LoginActivityMembersInjector(presenterProvider);
	}

	/**
	 * Each injection asks the provider for a presenter, so whether instances are shared depends on
	 * the provider's scope.
	 */
	@Override
	public void injectMembers(LoginActivity instance){
		BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
	}
}
