/*
 * Presenter for the home screen: it sends requests through GroupService and GroupCarService taken
 * from the injected ApiFactory, passes each result or error message to the attached HomeView, and
 * hands every Disposable to addDisposable. The car count, own-car and rent-car loads share
 * finishRequest, which ends the view's refresh. The last own-car and rent-car lists are kept so
 * that searchCar can filter them locally by car number. The stored keyword stops loadCarCount from
 * showing a new count while a search is active.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.model.request.OrderInfoBody;
import com.cylevik.enterprise.model.request.PhoneBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import app.api.GroupCarService;
import app.api.GroupService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.HomeContract;

public class CarListPresenter extends RxPresenter<HomeContract.HomeView> implements HomeContract.Presenter {

    /**
     * Completion counter for finishRequest; that method resets it to zero on every call, so
     * between calls it is zero.
     */
    private int pendingRequests = 0;
    /**
     * Last text given to searchCar; it starts empty, and while it is non-empty loadCarCount does
     * not show the count it receives.
     */
    private String keyword = "";

    private int carListSize;
    private int groupCarListSize;

    /**
     * Last list delivered by loadRentCars; it is null until that load succeeds, and searchCar
     * skips the list while it is null.
     */
    private List<GroupCarBean> carList;
    /**
     * Last list delivered by loadOwnCars; it is null until that load succeeds, and searchCar skips
     * the list while it is null.
     */
    private List<GroupCarBean> groupCarList;

    private ApiFactory apiFactory;

    @Inject
    public CarListPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    // Counts finished requests and ends the refresh once the count is reached
    private synchronized void finishRequest() {
        // With a threshold of 1, every call reaches finishRefresh and resets the counter. For
        // example, if rent cars complete and then own cars complete, each completion ends the
        // refresh on its own.
        pendingRequests++;

        if (pendingRequests == 1) {
            view.finishRefresh();
            pendingRequests = 0;
        }
    }

    @Override
    public void loadEnterprise(String phone) {
        addDisposable(apiFactory.getApi(GroupService.class)
                .getGroupInfoByPhone(new PhoneBody(phone))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(enterpriseBean -> view.showEnterpriseInfo(enterpriseBean), new ErrorConsumer(this::onEnterpriseError)));
    }

    @Override
    public void loadOrderStatus() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getOrderStatus()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(orderStatusBean -> view.showOrderStatus(orderStatusBean), new ErrorConsumer(this::onOrderStatusError)));
    }

    @Override
    public void loadCarCount() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getCarCount()
                .compose(RxTransformers.applySchedulers())
                .doOnComplete(this::finishRequest)
                .compose(ResultTransformer.handleResult())
                .subscribe(carCountBean -> {
                    // While a search keyword is set, the received count is dropped and the view
                    // keeps its current count.
                    if (keyword.isEmpty()) view.showCarCount(carCountBean);
                }, new ErrorConsumer(this::onCarCountError)));
    }

    @Override
    public void loadOwnCars() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .listGroupOwnCar()
                .compose(RxTransformers.applySchedulers())
                .doOnComplete(this::finishRequest)
                .compose(ResultTransformer.handleResult())
                .subscribe(groupCarBeans -> {
                    view.showGroupCarList(groupCarBeans);
                    // The list is stored after the view receives it, so a later searchCar filters
                    // this same list.
                    groupCarListSize = groupCarBeans.size();
                    groupCarList = groupCarBeans;
                }, new ErrorConsumer(this::onGroupCarListError)));
    }

    @Override
    public void loadRentCars() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .listGroupCarBeans()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnComplete(this::finishRequest)
                .subscribe(groupCarBeans -> {
                    view.showCarList(groupCarBeans);
                    carListSize = groupCarBeans.size();
                    carList = groupCarBeans;
                }, new ErrorConsumer(this::onCarListError)));
    }

    @Override
    public void loadCarInfoWithLoading() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .listGroupCarInfos()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribe(carInfos -> {
                    view.hideLoading();
                }, new ErrorConsumer(this::onLoadCarInfoError)));
    }

    @Override
    public void loadCarInfo() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .listGroupCarInfos()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(carInfos -> view.finishRefresh(), new ErrorConsumer(this::onCarInfoError)));
    }

    @Override
    public void checkApplyCar(GroupCarBean car, String carType) {
        // Type "2" gets an immediate false result without querying the server or showing
        // loading.
        if ("2".equals(carType)) {
            view.showOrderResult(false, car, carType);
            return;
        }

        // The car's order number is sent, and the boolean result goes to showOrderResult together
        // with the car and type.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .queryOpeWorkOrder(new OrderInfoBody(car.getOrderNo()))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .subscribe(isChanging -> {
                    view.hideLoading();
                    view.showOrderResult(isChanging, car, carType);
                }, new ErrorConsumer(this::onOrderInfoError)));
    }

    private void onOrderInfoError(Throwable throwable) throws Exception {
        // Hides the loading shown by checkApplyCar before the message is reported.
        view.hideLoading();
        view.showError(throwable.getMessage());
    }

    private void onEnterpriseError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onCarCountError(Throwable throwable) throws Exception {
        // A failed count still counts as a finished request, so the refresh ends anyway.
        finishRequest();
        view.showError(throwable.getMessage());
    }

    private void onOrderStatusError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onCarInfoError(Throwable throwable) throws Exception {
        view.finishRefresh();
        view.showError(throwable.getMessage());
    }

    private void onLoadCarInfoError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showError(throwable.getMessage());
    }

    private void onCarListError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
        // Counted as finished so that a failed rent-car load still ends the refresh.
        finishRequest();
    }

    private void onGroupCarListError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
        // Counted as finished so that a failed own-car load still ends the refresh.
        finishRequest();
    }

    @Override
    public void searchCar(String text) {
        // The keyword is saved before filtering so that loadCarCount sees it.
        keyword = text;
        // Each list is filtered on its own; a null list leads to no call to the view.
        filterCars(carList, text, carList -> {
            view.showCarList(carList);
        });
        filterCars(groupCarList, text, carList -> {
            view.showGroupCarList(carList);
        });
    }

    private void filterCars(List<GroupCarBean> list, String keyword, ResultCallback<List<GroupCarBean>> callback) {
        // No scheduler is applied, so the filter runs and the callback fires on the calling thread
        // before addDisposable receives the Disposable.
        if (list != null) {
            addDisposable(Observable.fromIterable(list)
                    .filter(new Predicate<GroupCarBean>() {
                        @Override
                        public boolean test(@NonNull GroupCarBean groupCarBean) throws Exception {
                            // Case-sensitive substring match on the car number. An empty keyword
                            // matches every car, so "" brings back the full list, while "A1" keeps
                            // "A12" but not "a12".
                            return groupCarBean.getCarNo().contains(keyword);
                        }
                    })
                    .toList()
                    .subscribe(new Consumer<List<GroupCarBean>>() {
                        @Override
                        public void accept(List<GroupCarBean> carList) throws Exception {
                            callback.onResult(carList);
                        }
                    }));
        }
    }

    /**
     * Callback that receives the filtered list from filterCars.
     */
    interface ResultCallback<T> {
        void onResult(T t);
    }
}
