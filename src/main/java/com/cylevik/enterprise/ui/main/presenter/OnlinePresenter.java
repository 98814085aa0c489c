/*
 * Fetches user info, group info and notifications, and updates the online state. Each request is
 * built from the injected ApiFactory, and its Disposable is handed to addDisposable. Results go to
 * the matching OnlineView method. Failures of the user, group and online requests show their
 * message, while notification failures are dropped without a message. Only updateOnline shows a
 * loading indicator, which is hidden on success or in onOnlineError.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.bean.GroupInfoBean;
import com.cylevik.enterprise.model.bean.NotifyBean;
import com.cylevik.enterprise.model.request.NotifyBody;
import com.cylevik.enterprise.model.request.OnlineBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import app.api.GroupCarService;
import app.api.GroupService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.OnlineContract;

public class OnlinePresenter extends RxPresenter<OnlineContract.OnlineView> implements OnlineContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public OnlinePresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void getUserInfo() {
        addDisposable(apiFactory.getApi(GroupService.class)
                .getUserInfo()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(new Consumer<EnterpriseBean>() {
                    @Override
                    public void accept(EnterpriseBean enterpriseBean) throws Exception {
                        view.showUserInfo(enterpriseBean);
                    }
                }, new ErrorConsumer(this::onEnterpriseError)));
    }

    @Override
    public void getGroupInfo() {
        addDisposable(apiFactory.getApi(GroupService.class)
                .getGroupInfo()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(new Consumer<GroupInfoBean>() {
                    @Override
                    public void accept(GroupInfoBean groupInfoBean) throws Exception {
                        view.showGroupInfo(groupInfoBean);
                    }
                }, new ErrorConsumer(this::onGroupInfoError)));
    }

    @Override
    public void getNotify() {
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getNotify(new NotifyBody(2))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(new Consumer<NotifyBean>() {
                    @Override
                    public void accept(NotifyBean notifyBean) throws Exception {
                        view.showNotify(notifyBean);
                    }
                }, new ErrorConsumer(OnlinePresenter::ignoreError)));
    }

    @Override
    public void updateOnline(int gsId, int onlineState) {
        // gsId and onlineState are sent unchanged in an OnlineBody; the response value is not
        // passed to the view.
        addDisposable(apiFactory.getApi(GroupService.class)
                .updateOnline(new OnlineBody(gsId, onlineState))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(s -> {
                    // onOnlineUpdated is called before the loading indicator is hidden.
                    view.onOnlineUpdated();
                    view.hideLoading();
                }, new ErrorConsumer(this::onOnlineError)));
    }

    private void onOnlineError(Throwable throwable) throws Exception {
        // Hides the loading shown by updateOnline so that a failed update does not leave the
        // indicator on screen.
        view.hideLoading();
        view.showError(throwable.getMessage());
    }

    private void onGroupInfoError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    /**
     * Empty handler used by getNotify to drop its errors.
     */
    private static void ignoreError(Throwable throwable) throws Exception {}

    /**
     * Error handler for getUserInfo.
     */
    private void onEnterpriseError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }
}
