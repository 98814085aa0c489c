/*
 * Runs the owner change request for one violation: verifyPlate subscribes to changeOwner and shows
 * loading on subscribe. A response has its message shown as a toast and hides loading, and only
 * code 0 reaches the view's success callback. A failed request goes to handleError, which hides
 * loading and shows the error message.
 */
package com.cylevik.enterprise.ui.violation.presenter;

import util.common.ToastUtils;

import app.api.GroupCarService;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.BaseHttpResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.RxTransformers;
import contract.ViolationDealContract;

/**
 * Sends a member's subId and a violation id to the owner change call and reports the outcome to
 * its view.
 */
public class ViolationDealPresenter extends RxPresenter<ViolationDealContract.View> implements ViolationDealContract.Presenter {
    private ApiFactory apiFactory;

    @Inject
    public ViolationDealPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    private void handleError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    @Override
    public void verifyPlate(String subId, String violationId) {
        // addDisposable hands the subscription to RxPresenter, so it is held with the presenter's
        // other subscriptions.
        addDisposable(apiFactory.getApi(GroupCarService.class).changeOwner(subId, violationId)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseHttpResponse>() {
                    @Override
                    public void accept(BaseHttpResponse response) throws Exception {
                        // The message is toasted for every code, success or not, before loading is
                        // hidden.
                        ToastUtils.show(response.getMsg());
                        view.hideLoading();
                        if (response.getCode()==0){
                            view.onVerifySuccess();
                        }


                    }
                }, new ErrorConsumer(this::handleError)));
    }
}
