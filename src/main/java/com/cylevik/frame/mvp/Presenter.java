/*
 * Binds a presenter to its view: attachView before use, detachView when the view goes away.
 */
package com.cylevik.frame.mvp;

public interface Presenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
