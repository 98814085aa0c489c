/*
 * Base presenter that holds its view reference and collects Rx subscriptions so they stop when the
 * view detaches.
 */
package com.cylevik.frame.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the view while attached and disposes every request added with addDisposable on detach.
 */
public class RxPresenter<V extends BaseView> implements Presenter<V> {

    protected V view;
    private CompositeDisposable disposables;

    protected void addDisposable(Disposable disposable) {
        // The container is created on the first request, so a presenter that never subscribes
        // allocates none.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (disposables != null) {
            // CompositeDisposable.clear disposes the held requests but leaves the container
            // usable, so the same presenter can be attached again and add new ones.
            disposables.clear();
        }
        view = null;
    }
}
