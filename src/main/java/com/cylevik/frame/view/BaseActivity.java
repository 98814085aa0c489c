/*
 * Adds a presenter, a loading dialog and toast messages on top of SimpleActivity. initInjector
 * fills presenter and initPresenter then attaches it; SimpleActivity.onCreate calls initPresenter
 * before initViews, so every later hook can use an attached presenter. On destroy the dialog
 * closes and the presenter detaches before the base class tears down.
 */
package com.cylevik.frame.view;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.cylevik.frame.mvp.BaseView;
import com.cylevik.frame.mvp.Presenter;

import javax.inject.Inject;

/**
 * A screen with a presenter: the presenter is injected and attached before the first hook runs,
 * and detached when the screen is destroyed.
 */
public abstract class BaseActivity<T extends Presenter> extends SimpleActivity implements BaseView {

    @Inject
    protected T presenter;
    private ProgressDialog loadingDialog;

    /**
     * Must set presenter, for example through BaseActivityMembersInjector; a screen that leaves it
     * null runs without one, as the null checks allow.
     */
    protected abstract void initInjector();

    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter() {
        initInjector();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so no dialog stays open over a screen being destroyed.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // One dialog is built on first use and reused; it cannot be cancelled by the user, so it
        // stays until hideLoading or dismissLoading.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }
}
