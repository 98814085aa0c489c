/*
 * Supplies `ViolationDetailActivity` with its presenter. Each `injectMembers` call takes a fresh
 * value from the provider and hands it to the base activity's presenter injector.
 */
package com.cylevik.enterprise.ui.violation;

import com.cylevik.enterprise.ui.violation.presenter.ViolationDealPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViolationDetailActivity_MembersInjector implements MembersInjector<ViolationDetailActivity> {

	private final Provider<ViolationDealPresenter> provider;

	public ViolationDetailActivity_MembersInjector(Provider<ViolationDealPresenter> provider) {
		this.provider = provider;
	}

	public static MembersInjector<ViolationDetailActivity> create(Provider<ViolationDealPresenter> provider) {
		return new ViolationDetailActivity_MembersInjector(provider);
	}

	@Override
	public void injectMembers(ViolationDetailActivity instance) {
		// `provider.get()` runs once per injection, so whether instances are shared depends on the
		// provider's scope.
		BaseActivityMembersInjector.injectPresenter(instance, provider.get());
	}
}
