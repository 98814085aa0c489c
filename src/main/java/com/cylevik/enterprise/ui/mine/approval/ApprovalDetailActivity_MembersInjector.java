/*
 * Supplies the ApplyDetailPresenter that ApprovalDetailActivity uses as its base presenter. Each
 * injectMembers call takes a value from the Dagger provider and hands it to
 * BaseActivityMembersInjector.injectPresenter. No other member of the activity is set here.
 */
package com.cylevik.enterprise.ui.mine.approval;

import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyDetailPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApprovalDetailActivity_MembersInjector implements MembersInjector<ApprovalDetailActivity> {
    private final Provider<ApplyDetailPresenter> applyPresenterProvider;

    public ApprovalDetailActivity_MembersInjector(Provider<ApplyDetailPresenter> applyPresenterProvider) { this.applyPresenterProvider = applyPresenterProvider; }

    /**
     * Static factory that does the same as calling the constructor.
     */
    public static MembersInjector<ApprovalDetailActivity> create(Provider<ApplyDetailPresenter> applyPresenterProvider) {
        return new ApprovalDetailActivity_MembersInjector(applyPresenterProvider);
    }

    @Override   public void injectMembers(ApprovalDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, this.applyPresenterProvider.get());
    }

}
