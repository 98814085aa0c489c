/*
 * Sends an approval decision (remark, state, apply id) to the group car service and reports the
 * outcome to the ApplyUpdateView. The request runs on the schedulers from RxTransformers, shows a
 * loading indicator on subscribe and hides it on any response or error. addDisposable hands the
 * subscription to RxPresenter. A response code of 0 calls onApprovalSuccess; any other code only
 * shows the server message as a toast.
 */
package com.cylevik.enterprise.ui.mine.approval.presenter;

import com.cylevik.enterprise.model.request.updateApplyBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.HttpResponse;

import app.api.GroupCarService;
import rx.ErrorConsumer;
import rx.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import contract.ApplyUpdateContract;

import util.common.ToastUtils;

public class ApplyUpdatePresenter extends RxPresenter<ApplyUpdateContract.ApplyUpdateView> implements ApplyUpdateContract.ApplyUpdatePresenterContract {

    private ApiFactory apiFactory;

    @Inject
    public ApplyUpdatePresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void updateApply(String remark, int state, String applyId) {

        // The fourth argument is fixed at 1 for every update.
        updateApplyBody body = new updateApplyBody(remark,state,applyId,1);
        addDisposable(
                apiFactory.getApi(GroupCarService.class)
                        .updateStateApply(body)
                        .compose(RxTransformers.applySchedulers())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        })
                        .subscribe(new Consumer<HttpResponse<String>>() {
                            @Override
                            public void accept(HttpResponse<String> response) throws Exception {
                                view.hideLoading();
                                if (response.getCode() == 0){
                                    view.onApprovalSuccess();
                                }else {
                                    ToastUtils.show(response.getMsg());
                                }
                            }
                        },new ErrorConsumer(this::handleError))
        );
    }

    /**
     * Network and mapping errors reach this method through ErrorConsumer; the indicator is hidden
     * first so it does not stay on screen after a failure.
     */
    private void handleError(Throwable e) throws Exception {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }
}
