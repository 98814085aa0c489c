/*
 * Loads pages of vehicle usage log records for the view through
 * GroupCarService.getGroupSubLogListPage, with threading applied by
 * RxTransformers.applySchedulers. Both load methods send the same request and differ only in which
 * view callback gets the response. Each subscription is handed to addDisposable so the RxPresenter
 * base holds it. Failures go through ErrorConsumer to a handler that shows the throwable's message
 * and ends the view's refresh state.
 */
package com.cylevik.enterprise.ui.mine.vehiclerecord.presenter;

import com.cylevik.enterprise.model.bean.VehicleResponse;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.HttpResponse;

import app.api.GroupCarService;
import app.vehicle.contract.VehicleContract;
import io.reactivex.functions.Consumer;
import rx.ErrorConsumer;
import rx.RxTransformers;

import javax.inject.Inject;

public class VehicleRecordPresenter extends RxPresenter<VehicleContract.VehicleView> implements VehicleContract.VehiclePresenter  {

    /**
     * Set once by the injected constructor; both load methods ask it for the GroupCarService on
     * every call.
     */
    private ApiFactory apiFactory;

    @Inject
    public VehicleRecordPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    /**
     * Error path of loadVehicleInfo. It shows the error text and then calls finishRefresh, so the
     * view leaves its loading state after a failure too.
     */
    private void onQueryError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
        view.finishRefresh();
    }

    /**
     * Error path of loadVehicleStatus, with the same two steps in the same order.
     */
    private void onFetchError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
        view.finishRefresh();
    }

    @Override
    public void loadVehicleInfo(String keyword, int pageNum, int pageSize) {

        // The arguments go in the order (pageNum, pageSize, keyword), not the order this
        // method declares them.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getGroupSubLogListPage(pageNum,pageSize,keyword)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResponse<VehicleResponse>>() {
                    @Override
                    public void accept(HttpResponse<VehicleResponse> response) throws Exception {
                        // finishRefresh runs on both success and error, so the loading state always
                        // ends.
                        view.showVehicleStatus(response);
                        view.finishRefresh();
                    }
                }, new ErrorConsumer(e -> onQueryError(e))));

    }

    @Override
    public void loadVehicleStatus(String keyword, int pageNum, int pageSize) {
        // Sends the same request, with the same argument order, as loadVehicleInfo; the success
        // result goes to showVehicleInfo instead.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getGroupSubLogListPage(pageNum,pageSize,keyword)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResponse<VehicleResponse>>() {
                    @Override
                    public void accept(HttpResponse<VehicleResponse> response) throws Exception {
                        // The whole HttpResponse wrapper is passed on, not just its payload.
                        view.showVehicleInfo(response);
                        view.finishRefresh();
                    }
                }, new ErrorConsumer(e -> onFetchError(e))));
    }
}
