/*
 * Drives the phone-and-code login screen: each public method builds a GroupService call from the
 * ApiFactory, moves it onto the schedulers from RxTransformers, and passes the subscription to
 * addDisposable. Results and errors reach the user only through the view; the code request and the
 * login show a loading indicator and hide it again on both success and failure, while the
 * enterprise lookup shows none. Only login and the enterprise lookup go through
 * ResultTransformer.handleResult, which is why their consumers receive a plain token String or
 * EnterpriseBean instead of a BaseHttpResponse.
 */
package com.cylevik.enterprise.ui.login.presenter;

import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.request.CodeBody;
import com.cylevik.enterprise.model.request.LoginBody;
import com.cylevik.enterprise.model.request.PhoneBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.BaseHttpResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import app.api.GroupService;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.LoginContract;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    private ApiFactory apiFactory;

    @Inject
    public LoginPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void sendVerifyCode(String phone) {
        // The code request skips handleResult and checks the raw BaseHttpResponse itself, so a
        // refusal from the server arrives here as a message rather than through the error handler.
        addDisposable(apiFactory.getApi(GroupService.class)
                .getGroupAppCode(new CodeBody(phone))
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseHttpResponse>() {
                    @Override
                    public void accept(BaseHttpResponse baseHttpResponse) throws Exception {
                        view.hideLoading();
                        // The countdown starts only when the server reports success; otherwise the
                        // server's message is shown and no countdown starts.
                        if(baseHttpResponse.isSuccess()){
                            view.startCountdown();
                        }else{
                            view.showMessage(baseHttpResponse.getMsg());
                        }
                    }
                }, new ErrorConsumer(throwable -> handleCodeError(throwable))));
    }

    @Override
    public void login(String phone, String code, int groupType) {
        // LoginBody takes the code before the phone, the reverse of this method's parameter order,
        // so swapping arguments here would send them in the wrong fields.
        addDisposable(apiFactory.getApi(GroupService.class)
                .loginApp(new LoginBody(code, phone, groupType))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String token) throws Exception {
                        view.hideLoading();
                        view.onLoginSuccess(token);
                    }
                }, new ErrorConsumer(throwable -> handleLoginError(throwable))));
    }

    @Override
    public void getEnterpriseByPhone(String phone) {
        addDisposable(apiFactory.getApi(GroupService.class)
                .getGroupInfoByPhone(new PhoneBody(phone))
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(new Consumer<EnterpriseBean>() {
                    @Override
                    public void accept(EnterpriseBean enterprise) throws Exception {
                        view.showEnterpriseName(enterprise);
                    }
                }, new ErrorConsumer(throwable -> handlePhoneError(throwable))));
    }

    /**
     * No loading indicator is shown for the phone lookup, so unlike the other two handlers this
     * one only reports the error message.
     */
    private void handlePhoneError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }

    private void handleLoginError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    private void handleCodeError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }
}
