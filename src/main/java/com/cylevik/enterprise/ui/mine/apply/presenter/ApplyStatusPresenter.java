/*
 * Backs the new-application screen with three independent requests to GroupCarService: the current
 * order status, the list of car-use options, and submitting a new application. Each request shows
 * the view's loading state when subscribed and hides it when that same request succeeds or fails.
 * The loading state is shared and there is no count of requests in flight, so the first request to
 * finish hides it even if another is still pending. Errors from all three paths reach the view as
 * showMessage with the Throwable's message.
 */
package com.cylevik.enterprise.ui.mine.apply.presenter;

import app.api.GroupCarService;

import contract.ApplyStatusContract;

import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.model.request.InsertApplyBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.HttpResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import preference.PreferenceHelper;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

public class ApplyStatusPresenter extends RxPresenter<ApplyStatusContract.View>
        implements ApplyStatusContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public ApplyStatusPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void loadOrderStatus() {
        // handleResult turns the response into an OrderStatusBean, as the subscriber type shows,
        // and that bean is passed straight to showOrderStatus.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getOrderStatus()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<OrderStatusBean>() {
                    @Override
                    public void accept(OrderStatusBean bean) throws Exception {
                        view.hideLoading();
                        view.showOrderStatus(bean);
                    }
                }, new ErrorConsumer(e -> onOrderStatusError(e)))
        );
    }

    private void onOrderStatusError(Throwable e) throws Exception {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

    @Override
    public void insertApply(String carName, String carNo, String use,
                            String startTime, String endTime, String startPoint, String endPoint,
                            String remark, String state) {
        // The stored phone string is read from PreferenceHelper at call time and sent with the
        // form fields and a fixed 2; state travels as a string. The stream skips handleResult and
        // the code is not checked here, so showInsertResult receives the raw HttpResponse and the
        // view decides between success and failure.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .insertApply(new InsertApplyBody(
                        carName, carNo, use, startTime, endTime, startPoint, endPoint,
                        remark, 2, PreferenceHelper.getInstance().getString("phone"), state))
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
                        view.showInsertResult(response);
                    }
                }, new ErrorConsumer(e -> onInsertError(e)))
        );
    }

    private void onInsertError(Throwable e) throws Exception {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

    @Override
    public void loadOptions() {
        // listCarUse yields the purpose choices as strings after handleResult; an empty list is
        // passed on to showOptions unchanged.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .listCarUse()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> options) throws Exception {
                        view.hideLoading();
                        view.showOptions(options);
                    }
                }, new ErrorConsumer(e -> onOptionsError(e)))
        );
    }

    private void onOptionsError(Throwable e) throws Exception {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

}
