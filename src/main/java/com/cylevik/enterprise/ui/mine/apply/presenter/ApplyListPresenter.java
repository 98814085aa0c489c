/*
 * Fetches one page of the user's application records and hands it to ApplyListContract.View, with
 * no loading indicator of its own. pageNumber and pageSize go unchanged into ApplyListBody along
 * with a fixed 2. ResultTransformer.handleResult turns the response into an ApplyList, which goes
 * to showApplyList.
 */
package com.cylevik.enterprise.ui.mine.apply.presenter;

import app.api.GroupCarService;

import contract.ApplyListContract;

import com.cylevik.enterprise.model.bean.ApplyList;
import com.cylevik.enterprise.model.request.ApplyListBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

public class ApplyListPresenter extends RxPresenter<ApplyListContract.View>
        implements ApplyListContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public ApplyListPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void loadApplyList(int pageNumber, int pageSize) {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .listMyApplyRecords(new ApplyListBody(pageNumber, pageSize, 2))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(new Consumer<ApplyList>() {
                    @Override
                    public void accept(ApplyList applyList) throws Exception {
                        // onLoadFinished runs before the list is shown and also on the error path,
                        // so the view's pending-load state ends whichever way the request ends.
                        view.onLoadFinished();
                        view.showApplyList(applyList);
                    }
                }, new ErrorConsumer(e -> onListError(e)))
        );
    }

    private void onListError(Throwable e) throws Exception {
        view.onLoadFinished();
        view.showMessage(e.getMessage());
    }

}
