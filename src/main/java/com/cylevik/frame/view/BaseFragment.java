/*
 * Sets up and tears down a fragment's view-bound state. onCreateView inflates getLayoutId and
 * binds views; onViewCreated registers, injects and attaches; onDestroyView unregisters, detaches
 * and unbinds. Presenter, subscriptions and bindings therefore live only as long as the view, not
 * the fragment. Loading is delegated to the host activity and messages use the context saved in
 * onAttach.
 */
package com.cylevik.frame.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylevik.frame.mvp.BaseView;
import com.cylevik.frame.mvp.Presenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A page with a presenter. Once its view exists: injectDependencies, the presenter attached, then
 * initData. A page with @Subscribe methods receives events while it exists.
 */
public abstract class BaseFragment<T extends Presenter> extends Fragment implements BaseView {

    @Inject
    protected T presenter;
    protected Activity activity;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved so subclasses and showMessage have them from onViewCreated on.
        mContext = context;
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hasSubscriber avoids registering a class without @Subscribe methods, which EventBus
        // rejects with an exception; the isRegistered check keeps a view recreated while the
        // fragment survives from registering twice.
        if (SimpleActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Injection must come before attachView, which is guarded because a subclass may inject
        // nothing.
        injectDependencies();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // Clears the bound view fields, since the fragment can outlive its view.
        unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void injectDependencies();

    /**
     * Optional hook, run last in onViewCreated once the presenter is attached.
     */
    protected void initData() {
    }

    public Context getFragmentContext() {
        return mContext;
    }

    /** The host screen shows the loading indicator. */
    @Override
    public void showLoading() {
        // A host that is not a BaseView shows nothing; so does a missing host, because null fails
        // instanceof.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }
}
