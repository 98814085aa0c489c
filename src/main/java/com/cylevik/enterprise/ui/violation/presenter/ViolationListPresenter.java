/*
 * Loads one page of violations for the view: queryViolations picks the group-wide query for admins
 * or the member's own query otherwise, and sends deal, page number and size. On success the view
 * first stops its refresh animations through showEmpty, then gets the page's records. On failure
 * handleError stops them and shows the error message, so the list keeps what it showed.
 */
package com.cylevik.enterprise.ui.violation.presenter;

import violation.contract.ViolationContract;

import app.api.GroupCarService;
import com.cylevik.enterprise.model.bean.ViolationBean;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.ListResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

public class ViolationListPresenter extends RxPresenter<ViolationContract.ViolationView> implements ViolationContract.ViolationPresenter {

    private ApiFactory apiFactory;

    @Inject
    public ViolationListPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    private void handleError(Throwable throwable) throws Exception {
        view.showEmpty();
        view.showMessage(throwable.getMessage());
    }

    @Override
    public void queryViolations(boolean deal, int pageNum, int pageSize,boolean admin) {
        // Declared raw so either query can be assigned to it; the consumer below fixes the element
        // type.
        Observable observable;
        if (admin) {
            observable=apiFactory.getApi(GroupCarService.class).queryGroupViolation(deal, pageNum, pageSize);
        }else {
            observable=apiFactory.getApi(GroupCarService.class).queryMyGroupViolation(deal, pageNum, pageSize);
        }
        addDisposable(observable
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(new Consumer<ListResponse<ViolationBean>>() {
                    @Override
                    public void accept(ListResponse<ViolationBean> listResponse) throws Exception {
                            // Called before the records so the refresh or load-more animation ends
                            // on every success.
                            view.showEmpty();
                            view.showViolations(listResponse.getRecords());
                    }
                }, new ErrorConsumer(this::handleError)));
    }
}
