/*
 * Loads one car's location and keeps it updated. startPolling fires a location request at once and
 * then on a fixed interval, always with method 0. requestLocation passes its method value to both
 * result handlers. Method 1 also stops the view's refresh animation on success or error.
 */
package com.cylevik.enterprise.ui.mine.carmanager.presenter;

import com.cylevik.enterprise.model.bean.LocationBean;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.api.GroupCarService;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.CarTraceContract;

public class CarTracePresenter extends RxPresenter<CarTraceContract.View> implements CarTraceContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public CarTracePresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    /**
     * 开始轮询
     */
    @Override
    public void startPolling(String id) {
        // An initial delay of 0 makes the first request fire immediately, then one every 10
        // seconds until the subscription is disposed.
        addDisposable(Observable.interval(0L, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aLong -> onPollTick(id,aLong),new ErrorConsumer(throwable -> onPollError(throwable)))
        );
    }

    private static final int POLL_INTERVAL_SECONDS = 10;

    private void onPollTick(String id,Long aLong) throws Exception {
        // Polled requests use method 0, so they never stop the refresh animation.
        requestLocation(id,0);
    }

    private void onPollError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }

    @Override
    public void requestLocation(String id,int method) {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getCarLocation(id)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(locationBean -> onLocationLoaded(method,locationBean),new ErrorConsumer(throwable -> onLocationError(method,throwable)))
        );
    }

    private void onLocationLoaded(int method,LocationBean locationBean) throws Exception {
        view.onLocationUpdated(locationBean);
        // Only method 1 ends the refresh animation; any other value just updates the location.
        if (method == 1) {
            view.stopRefreshAnimation();
        }
    }

    private void onLocationError(int method,Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
        if (method == 1) {
            view.stopRefreshAnimation();
        }
    }
}
