/*
 * Wires LoginActivity's annotated fields and click handler to the views of its layout, and undoes
 * that wiring in unbind. Each of the five clickable views gets its own debouncing listener that
 * forwards to the single onViewClicked, which tells the views apart by id. The view fields keep
 * those views so unbind can detach the listeners after the activity's fields are cleared.
 */
package com.cylevik.enterprise.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131296336;
    private View view2131296337;
    private View view2131296376;
    private View view2131296545;
    private View view2131296548;

    /**
     * Binds against the window's decor view, so the layout must already be set on the activity.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        
        View view;
        target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.login_company_name, "field 'mCompanyName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_get_code, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(view, R.id.login_get_code, "field 'mGetCode'", TextView.class);
        view2131296545 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not send two
        // code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_agree_agreement, "field 'mAgreeAgreement' and method 'onViewClicked'");
        target.mAgreeAgreement = Utils.castView(view, R.id.cb_agree_agreement, "field 'mAgreeAgreement'", ImageView.class);
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // The two agreement links have no activity field. They are bound only to route clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.agreement_register, "method 'onViewClicked'");
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_stealth, "method 'onViewClicked'");
        view2131296548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCompanyName = null;
        target.mPhone = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mLogin = null;
        target.mAgreeAgreement = null;

        view2131296545.setOnClickListener(null);
        view2131296545 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296548.setOnClickListener(null);
        view2131296548 = null;
    }
}
