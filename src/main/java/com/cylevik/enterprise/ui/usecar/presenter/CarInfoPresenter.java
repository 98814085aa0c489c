/*
 * Turns the car-info screen's actions into GroupCarService requests and reports each outcome to
 * the OrderView held by RxPresenter. Each public method builds its request body, applies
 * RxTransformers.applySchedulers, subscribes, and hands the subscription to addDisposable.
 * startUsingCar and updateOrderStatus read the raw HttpResponse and decide success themselves.
 * loadCarInfo and refreshOrderStatus pass through ResultTransformer.handleResult, so their success
 * consumers receive the bean itself. Transport errors go through ErrorConsumer to a small private
 * handler per request, and every method uses view, so one must be attached before any call.
 */
package com.cylevik.enterprise.ui.usecar.presenter;

import car.contract.OrderContract;

import com.cylevik.enterprise.model.bean.CarInfo;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.model.request.CarInfoBody;
import com.cylevik.enterprise.model.request.updateApplyBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.HttpResponse;

import app.api.GroupCarService;
import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import util.common.ToastUtils;

/**
 * Presenter for the car info screen. Every request except refreshOrderStatus() shows loading when
 * subscribed.
 */
public class CarInfoPresenter extends RxPresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {

    /**
     * A service is looked up from this factory on every request rather than being kept in a field.
     */
    private ApiFactory apiFactory;

    /**
     * Injected constructor. CarInfoPresenterFactory also calls it with the ApiFactory its provider
     * supplies.
     */
    @Inject
    public CarInfoPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void startUsingCar(String applyId) {
        // Sends the apply id with a null second field. A successful response tells the view that
        // the use has started; a rejected one shows the server's message.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .updateStartCar(new CarInfoBody(applyId, null))
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription is made, before any response arrives. The
                        // success consumer and onStartUseError both hide loading again, so either
                        // outcome clears it.
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<HttpResponse<String>>() {
                    @Override
                    public void accept(HttpResponse<String> httpResponse) throws Exception {
                        view.hideLoading();
                        if (httpResponse.isSuccess()) {
                            view.onUseStarted();
                        } else {
                            view.showMessage(httpResponse.getMsg());
                        }
                    }
                }, new ErrorConsumer(throwable -> {
                    // A thrown error ends in the same place as a rejected response, except that
                    // the text comes from the throwable rather than from the server.
                    onStartUseError(throwable);
                })));
    }

    /**
     * Same behaviour as onStartUseError and onApplyError: hide loading, then show the error text.
     */
    private void onCarInfoError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    /**
     * Error path for startUsingCar.
     */
    private void onStartUseError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    @Override
    public void loadCarInfo(String carNo, String carType) {
        // Here the car number is the first CarInfoBody argument and the car type the second, where
        // startUsingCar sends the apply id then null.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getCarDetail(new CarInfoBody(carNo, carType))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.<CarInfo>handleResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<CarInfo>() {
                    @Override
                    public void accept(CarInfo carInfo) throws Exception {
                        view.hideLoading();
                        // handleResult has already unwrapped the response, so the view gets the
                        // CarInfo bean directly.
                        view.showCarInfo(carInfo);
                    }
                }, new ErrorConsumer(throwable -> {
                    onCarInfoError(throwable);
                })));
    }

    /**
     * Error path for updateOrderStatus. It hides the loading shown when that request subscribes.
     */
    private void onApplyError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    /**
     * A background refresh that shows no loading. Neither path touches loading, and a failure only
     * shows the error text.
     */
    @Override
    public void refreshOrderStatus() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getOrderStatus()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.<OrderStatusBean>handleResult())
                .subscribe(new Consumer<OrderStatusBean>() {
                    @Override
                    public void accept(OrderStatusBean orderStatusBean) throws Exception {
                        view.showOrderStatus(orderStatusBean);
                    }
                }, new ErrorConsumer(throwable -> {
                    onOrderStatusError(throwable);
                })));
    }

    @Override
    public void updateOrderStatus(String remark, int state, String applyId) {
        // The fourth updateApplyBody argument is always 2 here. Only remark, state and applyId
        // come from the caller.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .updateStateApply(new updateApplyBody(remark, state, applyId, 2))
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<HttpResponse<String>>() {
                    @Override
                    public void accept(HttpResponse<String> httpResponse) throws Exception {
                        view.hideLoading();
                        // Success is judged by a code of 0, not by isSuccess as in startUsingCar.
                        // For example, code 0 closes the page, and any other code leaves the page
                        // open and shows the server text.
                        if (httpResponse.getCode() == 0) {
                            view.finishPage();
                        } else {
                            // The rejection text goes to a toast through ToastUtils, not to
                            // view.showMessage as in the other requests.
                            ToastUtils.show(httpResponse.getMsg());
                        }
                    }
                }, new ErrorConsumer(throwable -> {
                    onApplyError(throwable);
                })));
    }

    /**
     * Error path for refreshOrderStatus. It does not hide loading because that request never shows
     * it.
     */
    private void onOrderStatusError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }
}
