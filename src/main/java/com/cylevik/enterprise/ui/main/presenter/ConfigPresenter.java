/*
 * Loads the app configuration for the splash screen through GroupService and passes it to the
 * SplashView's onConfigLoaded. A failure's message is shown through showError, and the request's
 * Disposable goes to addDisposable.
 */
package com.cylevik.enterprise.ui.main.presenter;

import com.cylevik.enterprise.model.bean.AppConfig;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import app.api.GroupService;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.SplashContract;

public class ConfigPresenter extends RxPresenter<SplashContract.SplashView> implements SplashContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public ConfigPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void loadAppConfig() {
        // Each call makes one request and adds its own Disposable, so repeated calls each deliver
        // onConfigLoaded on success.
        addDisposable(apiFactory.getApi(GroupService.class)
                .getAppConfig()
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig config) throws Exception {
                        view.onConfigLoaded(config);
                    }
                }, new ErrorConsumer(this::onConfigError)));
    }

    private void onConfigError(Throwable e) throws Exception {
        // Only the message is shown; this presenter gives the splash view no separate failure
        // callback.
        view.showError(e.getMessage());
    }
}
