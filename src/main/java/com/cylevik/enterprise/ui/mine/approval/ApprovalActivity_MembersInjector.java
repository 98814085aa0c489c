/*
 * Fills an ApprovalActivity's dependencies from two Dagger providers. The ApplyUpdatePresenter
 * goes into the base activity's presenter slot through BaseActivityMembersInjector. The
 * ApplyDetailPresenter is written straight into the activity's applyPresenter field. Each
 * injectMembers call asks both providers for an instance, so whether presenters are shared depends
 * on how those providers are scoped.
 */
package com.cylevik.enterprise.ui.mine.approval;

import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyDetailPresenter;
import com.cylevik.enterprise.ui.mine.approval.presenter.ApplyUpdatePresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApprovalActivity_MembersInjector implements MembersInjector<ApprovalActivity> {

    private final Provider<ApplyUpdatePresenter> presenterProvider;
    private final Provider<ApplyDetailPresenter> applyPresenterProvider;

    public ApprovalActivity_MembersInjector(
            Provider<ApplyUpdatePresenter> presenterProvider,
            Provider<ApplyDetailPresenter> applyPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.applyPresenterProvider = applyPresenterProvider;
    }

    @Override
    public void injectMembers(ApprovalActivity approvalActivity) {
        // The base presenter is set first and the detail presenter second, and each provider's
        // get() runs once per injection.
        BaseActivityMembersInjector.injectPresenter(approvalActivity, presenterProvider.get());
        injectApplyPresenter(approvalActivity, applyPresenterProvider.get());
    }

    public static MembersInjector<ApprovalActivity> create(Provider<ApplyUpdatePresenter> presenterProvider,
                                               Provider<ApplyDetailPresenter> applyPresenterProvider) {
        return new ApprovalActivity_MembersInjector(presenterProvider, applyPresenterProvider);
    }

    /**
     * Static, so the field can be set without an injector instance, but applyPresenter must stay
     * visible within this package.
     */
    public static void injectApplyPresenter(ApprovalActivity instance, ApplyDetailPresenter applyPresenter) {
        instance.applyPresenter = applyPresenter;
    }

}
