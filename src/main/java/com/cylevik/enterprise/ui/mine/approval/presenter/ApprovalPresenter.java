/*
 * Loads one page of approval records for the fragment. loadApplyList builds the request body and
 * runs it on the RxTransformers schedulers, and ResultTransformer turns the response into an
 * ApplyList. On success the view's refresh indicators are stopped before the list is handed over;
 * on error they are stopped and the message is shown. addDisposable keeps the subscription.
 */
package com.cylevik.enterprise.ui.mine.approval.presenter;

import com.cylevik.enterprise.model.bean.ApplyList;
import com.cylevik.enterprise.model.request.ApprovalListBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import app.api.GroupCarService;
import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import contract.ApprovalContract;

public class ApprovalPresenter extends RxPresenter<ApprovalContract.ApprovalView> implements ApprovalContract.ApprovalPresenterContract{

    private ApiFactory apiFactory;

    @Inject
    public ApprovalPresenter(ApiFactory apiFactory) {

        this.apiFactory = apiFactory;

    }

    @Override
    public void loadApplyList(final int page, int pageSize, final int type) {

        // The last argument is fixed at 2; page and pageSize pass through unchanged, with page
        // counted from 1 by the fragment.
        ApprovalListBody body = new ApprovalListBody(page,pageSize,type,2);

        addDisposable(
                apiFactory.getApi(GroupCarService.class)
                        .listApproveRecordsByPage(body)
                        .compose(RxTransformers.applySchedulers())
                        .compose(ResultTransformer.handleResult())
                        .subscribe(new Consumer<ApplyList>() {
                            @Override
                            public void accept(ApplyList result) throws Exception {
                                // Indicators stop before showApplyList runs, and showApplyList may
                                // then disable load-more.
                                view.hideRefreshing();
                                view.showApplyList(result);
                            }
                        },new ErrorConsumer(this::handleError))
        );

    }


    private void handleError(Throwable e) throws Exception {
        view.hideRefreshing();
        view.showMessage(e.getMessage());
    }
}
