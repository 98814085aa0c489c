/*
 * Drives the staff-management screen through GroupService calls made with the injected ApiFactory.
 * Every request follows one pipeline: schedulers from RxTransformers, result unwrapping by
 * ResultTransformer, then a success or failure branch that updates the GroupView. Each
 * subscription is registered through addDisposable. Loading, binding, adding and phone lookup show
 * a loading state on subscribe and hide it on both outcomes. The free-text search shows no loading
 * state and ends with showEmpty on either outcome.
 */
package com.cylevik.enterprise.ui.mine.personmanager.presenter;

import app.api.GroupService;
import app.group.contract.GroupContract;

import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

public class PersonManagerPresenter extends RxPresenter<GroupContract.GroupView> implements GroupContract.GroupPresenter {

    /**
     * Only read to obtain a GroupService for each request; apart from the view inherited from the
     * base class, the presenter holds no other state.
     */
    private ApiFactory apiFactory;

    @Inject
    public PersonManagerPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void loadData() {
        // Uses the same query endpoint as searchGroupUser with an empty string, but adds loading
        // indicators around it.
        addDisposable(apiFactory.getApi(GroupService.class)
                .querySubByNameAndPhone("")
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .subscribe(personBeans -> {
                    view.showPersonList(personBeans);
                    view.hideLoading();
                }, new ErrorConsumer(throwable -> onLoadFailed(throwable))));
    }

    @Override
    public void bindGroupUser(String gsId, int state, String subId) {
        // On success the view is told the member is unbound before loading is hidden.
        addDisposable(apiFactory.getApi(GroupService.class)
                .bindGroupSub(gsId, state, subId)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .subscribe(s -> {
                    view.onUnbindSuccess();
                    view.hideLoading();
                }, new ErrorConsumer(throwable -> onBindFailed(throwable))));
    }

    @Override
    public void searchGroupUser(String input) {
        // Unlike the other calls, this has no doOnSubscribe, so no loading indicator appears;
        // showEmpty is called after the list on success and after the message on failure.
        addDisposable(apiFactory.getApi(GroupService.class)
                .querySubByNameAndPhone(input)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .subscribe(personBeans -> {
                    view.showPersonList(personBeans);
                    view.showEmpty();
                }, new ErrorConsumer(throwable -> onSearchFailed(throwable))));
    }

    @Override
    public void addNewUser(String name, String phoneNo) {
        // Sends name and phoneNo to addGroupSubForNoCheck; success dismisses the dialog.
        addDisposable(apiFactory.getApi(GroupService.class)
                .addGroupSubForNoCheck(name, phoneNo)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .subscribe(s -> {
                    view.dismissDialog();
                    view.hideLoading();
                }, new ErrorConsumer(throwable -> onAddNewFailed(throwable))));
    }

    @Override
    public void searchUser(String phoneNum) {
        // Returns a single record rather than a list; it goes to showGroupUserInfo, which the host
        // can pass on to the dialog's lookup panel.
        addDisposable(apiFactory.getApi(GroupService.class)
                .getSubForPhoneNo(phoneNum)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .subscribe(groupUserInfo -> {
                    view.showGroupUserInfo(groupUserInfo);
                    view.hideLoading();
                }, new ErrorConsumer(throwable -> onInfoFailed(throwable))));
    }

    @Override
    public void addExistingUser(String subId) {
        // Calls addGroupSub with subId; success dismisses the dialog.
        addDisposable(apiFactory.getApi(GroupService.class)
                .addGroupSub(subId)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .subscribe(s -> {
                    view.dismissDialog();
                    view.hideLoading();
                }, new ErrorConsumer(throwable -> onAddExistingFailed(throwable))));
    }

    /**
     * The failure handlers differ in order and final call. Load and info show the message, then
     * hide loading. Search shows the message, then calls showEmpty. Bind and both adds hide
     * loading first, then show the message.
     */
    private void onLoadFailed(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
        view.hideLoading();
    }

    private void onSearchFailed(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
        view.showEmpty();
    }

    private void onInfoFailed(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
        view.hideLoading();
    }

    private void onBindFailed(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    private void onAddNewFailed(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    private void onAddExistingFailed(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }
}
