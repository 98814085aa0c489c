/*
 * Screen-side callbacks a presenter uses for loading state and user-facing messages.
 */
package com.cylevik.frame.mvp;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void dismissLoading();

    void showMessage(String msg);

    void showError(String msg);
}
