/*
 * Loads the violation count, the system config and the order status through GroupCarService and
 * reports them to ViolationView. getViolationCount sends the token stored in HttpApp and checks
 * the raw HttpResponse itself, showing the data on success and toasting the response message
 * otherwise. The other two requests go through handleResult. System config failures are dropped,
 * and order status results carry the caller's resumeOrder flag.
 */
package com.cylevik.enterprise.ui.main.presenter;

import util.common.ToastUtils;

import com.cylevik.enterprise.model.bean.ViolationCount;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.HttpApp;
import com.cylevik.http.HttpResponse;

import app.api.GroupCarService;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.ViolationContract;

public class ViolationPresenter extends RxPresenter<ViolationContract.ViolationView> implements ViolationContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public ViolationPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void getViolationCount() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getViolationNotice(HttpApp.getApp().token)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResponse<ViolationCount>>() {
                    @Override
                    public void accept(HttpResponse<ViolationCount> response) throws Exception {
                        // An unsuccessful response is not treated as an error here: it bypasses
                        // onViolationCountError, and its message is only shown as a toast.
                        if (response.isSuccess()) {
                            view.showViolationCount(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                }, new ErrorConsumer(this::onViolationCountError)));
    }

    private void onViolationCountError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    @Override
    public void getSysConfig() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getSysConfig()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(sysConfigBean -> {
                    view.showSysConfig(sysConfigBean);
                }, new ErrorConsumer(ViolationPresenter::ignoreError)));
    }

    private static void ignoreError(Throwable throwable) throws Exception {}

    @Override
    public void getOrderStatus(boolean resumeOrder) {
        // resumeOrder is passed unchanged to both the success callback and onStatusError, so the
        // view receives the same flag either way.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getOrderStatus()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(orderStatusBean -> {
                    view.showOrderStatus(orderStatusBean, resumeOrder);
                }, new ErrorConsumer(error -> {
                    onStatusError(resumeOrder, error);
                })));
    }

    private void onStatusError(boolean resumeOrder, Throwable throwable) throws Exception {
        // The message is shown first, then onOrderStatusFailed receives the flag.
        view.showError(throwable.getMessage());
        view.onOrderStatusFailed(resumeOrder);
    }
}
