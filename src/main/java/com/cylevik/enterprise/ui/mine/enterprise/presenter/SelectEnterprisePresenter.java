/*
 * Loads the enterprise list for a given type from the group-car API and pushes it into the bound
 * list view. Each request's subscription is handed to RxPresenter's addDisposable. The loading
 * indicator is shown on subscribe and hidden again on both the success and the error path. Errors
 * reach the view as a message taken from the throwable.
 */
package com.cylevik.enterprise.ui.mine.enterprise.presenter;

import com.cylevik.enterprise.model.bean.SelectEnterprise;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import app.api.GroupCarService;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.EnterpriseContract;

public class SelectEnterprisePresenter extends RxPresenter<EnterpriseContract.EnterpriseListView> implements EnterpriseContract.EnterprisePresenter {
    private ApiFactory apiFactory;

    @Inject
    public SelectEnterprisePresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void loadEnterprises(int type) {
        // Order matters: schedulers are applied first, then ResultTransformer.handleResult turns
        // the response into the List<SelectEnterprise> the consumer receives, and doOnSubscribe
        // shows loading before the request starts.
        addDisposable(apiFactory.getApi(GroupCarService.class).listGroupByType(type)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribe(new Consumer<List<SelectEnterprise>>() {
                    @Override
                    public void accept(List<SelectEnterprise> enterprises) throws Exception {
                        view.hideLoading();
                        view.showEnterprises(enterprises);
                    }
                }, new ErrorConsumer(throwable -> handleError(throwable))));
    }

    /**
     * Mirrors the success path by hiding loading before showing the throwable's message, which can
     * be null if the throwable carries none.
     */
    private void handleError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }
}
