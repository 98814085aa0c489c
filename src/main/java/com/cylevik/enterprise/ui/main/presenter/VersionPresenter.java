/*
 * Checks for an app update. It gathers the installed version name and the channel read by
 * WalleChannelReader, sends them through GroupService with fixed app type, version code and
 * identity values, and passes the result to VersionView with a loading indicator around the
 * request. attachView also creates a CompositeSubscription, which detachView unsubscribes before
 * the base-class detach.
 */
package com.cylevik.enterprise.ui.main.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.meituan.android.walle.WalleChannelReader;
import com.cylevik.enterprise.App;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import app.api.GroupService;

import javax.inject.Inject;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.VersionContract;

public class VersionPresenter extends RxPresenter<VersionContract.VersionView> implements VersionContract.Presenter {

    /**
     * Null until the first attachView; each attach replaces it with a new instance.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    private ApiFactory apiFactory;

    @Inject
    public VersionPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void attachView(@NonNull VersionContract.VersionView view) {
        this.view = view;
        // A fresh container replaces any earlier one on every attach.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void detachView() {
        // The view is cleared and the requests added with addDisposable are disposed whether or
        // not attachView ever ran. The container is unsubscribed only if it is not already
        // unsubscribed.
        if (subscriptions != null) {
            if (!subscriptions.isUnsubscribed()) subscriptions.unsubscribe();
            view = null;
        }
        super.detachView();
    }

    @Override
    public void checkVersion() {
        String appType = "android";
        String versionName = "";

        // If the package is not found, the stack trace is printed and versionName stays empty, so
        // the check is still sent.
        try {
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionCode = "100000";
        String channelId = WalleChannelReader.getChannel(App.getInstance());
        String identity = "xlg_zwt";
        // A missing or empty channel falls back to "main".
        if (channelId == null || channelId.isEmpty()) channelId = "main";

        addDisposable(apiFactory.getApi(GroupService.class)
                .checkVersion(appType, versionName, versionCode, channelId, identity)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.handleResult())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribe(versionBean -> {
                    view.hideLoading();
                    view.showVersion(versionBean);
                }, new ErrorConsumer(this::onVersionError)));
    }

    private void onVersionError(Throwable throwable) throws Exception {
        // A failure hides loading and calls onCheckVersionFailed; the error message is not shown.
        view.hideLoading();
        view.onCheckVersionFailed();
    }
}
