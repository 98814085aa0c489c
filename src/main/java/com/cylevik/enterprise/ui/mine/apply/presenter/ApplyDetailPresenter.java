/*
 * Loads one application by id and submits an approve or refuse decision for it, reporting back
 * through ApplyDetailContract.View. Both requests go through the GroupCarService API from the
 * injected ApiFactory and run with RxTransformers.applySchedulers. Each shows the view's loading
 * state when subscribed and hides it on success or error. Each subscription is passed to
 * RxPresenter's addDisposable. The view must be attached before either method is called, because
 * every callback uses it.
 */
package com.cylevik.enterprise.ui.mine.apply.presenter;

import app.api.GroupCarService;

import contract.ApplyDetailContract;

import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.enterprise.model.request.ApplyDetailBody;
import com.cylevik.enterprise.model.request.updateApplyBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.HttpResponse;

import util.common.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

public class ApplyDetailPresenter extends RxPresenter<ApplyDetailContract.View>
        implements ApplyDetailContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public ApplyDetailPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void loadApplyDetail(String applyId) {
        // ResultTransformer.handleResult turns the response stream into ApplyInfo values, as the
        // subscriber type shows. Anything reaching the error path goes through ErrorConsumer to
        // onDetailError.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getApplyInfoById(new ApplyDetailBody(applyId))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<ApplyInfo>() {
                    @Override
                    public void accept(ApplyInfo applyInfo) throws Exception {
                        view.hideLoading();
                        view.showApplyInfo(applyInfo);
                    }
                }, new ErrorConsumer(e -> onDetailError(e)))
        );
    }

    /**
     * The message of a Throwable may be null; it is passed to showMessage as is.
     */
    private void onDetailError(Throwable e) throws Exception {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

    @Override
    public void updateApply(String reason, int state, String applyId) {
        // This stream skips handleResult, so the raw HttpResponse arrives and its code is checked
        // here. Code 0 calls onApprovalSuccess. Any other code shows the server's msg as a toast
        // and leaves the view as it is, apart from hiding the loading state. reason and state are
        // passed through unchanged, along with a fixed 1.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .updateStateApply(new updateApplyBody(reason, state, applyId, 1))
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
                        if (response.getCode() == 0) { // success
                            view.onApprovalSuccess();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                }, new ErrorConsumer(e -> onUpdateError(e)))
        );
    }

    private void onUpdateError(Throwable e) throws Exception {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

}
