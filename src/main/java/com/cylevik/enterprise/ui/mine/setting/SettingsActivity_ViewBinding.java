/*
 * Binds SettingsActivity's views and click handling. The constructor finds each required view in
 * source and stores tv_push_switch, img_push_switch and push_switch into the activity's fields. It
 * attaches a DebouncingOnClickListener to all nine views, and each listener forwards the clicked
 * view to target.onClick. The binding keeps its own reference to every view that got a listener so
 * that unbind can detach them all. unbind clears the fields and listeners and may run only once; a
 * second call throws.
 */
package com.cylevik.enterprise.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class SettingsActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private SettingsActivity target;

    /**
     * These view references exist only so unbind can remove the listeners later.
     */
    private View tvPushSwitchView;

    private View ivPushSwitchView;

    private View pushSwitchView;

    private View thirdSdkView;

    private View reGuideView;

    private View pushSwitchLayoutView;

    private View serviceAgreementView;

    private View systemPermissionView;

    private View personalInfoView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Binds against the window's decor view, so the layout must already be set on the activity
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_push_switch, "field 'tvPushSwitch' and method 'onClick'");
        // castView checks that the view is a TextView and throws with the description if it is
        // not.
        target.tvPushSwitch = Utils.castView(view, R.id.tv_push_switch, "field 'tvPushSwitch'", TextView.class);
        tvPushSwitchView = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can branch on its id.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_push_switch, "field 'ivPushSwitch' and method 'onClick'");
        target.ivPushSwitch = Utils.castView(view, R.id.img_push_switch, "field 'ivPushSwitch'", ImageView.class);
        ivPushSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.push_switch, "field 'pushSwitch' and method 'onClick'");
        // The Switch's own toggle happens before this listener fires, which onPushSwitchToggled
        // relies on.
        target.pushSwitch = Utils.castView(view, R.id.push_switch, "field 'pushSwitch'", Switch.class);
        pushSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        //仅写控件id R.id， 不需要取定义控件的名字，并且使用Utils.findRequiredView 的方法，不用强转控件的类型
        view = Utils.findRequiredView(source, R.id.re_guide, "method 'onClick'");
        // Views bound only for clicks have no field in the activity; they are kept here only for
        // unbind.
        reGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.service_agreement_layout, "method 'onClick'");
        serviceAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.system_permission_layout, "method 'onClick'");
        systemPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // push_switch_layout is wired to onClick like the other rows.
        view = Utils.findRequiredView(source, R.id.push_switch_layout, "method 'onClick'");
        pushSwitchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.third_sdk_layout, "method 'onClick'");
        thirdSdkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.personal_info_layout, "method 'onClick'");
        personalInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // The check comes before any clearing, so a second unbind fails without touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPushSwitch = null;
        target.ivPushSwitch = null;
        target.pushSwitch = null;

        // The anonymous listeners hold the final target, so removing them drops the views'
        // references back to the activity.
        tvPushSwitchView.setOnClickListener(null);
        tvPushSwitchView = null;
        ivPushSwitchView.setOnClickListener(null);
        ivPushSwitchView = null;
        pushSwitchView.setOnClickListener(null);
        pushSwitchView = null;

        reGuideView.setOnClickListener(null);
        reGuideView = null;

        pushSwitchLayoutView.setOnClickListener(null);
        pushSwitchLayoutView = null;

        serviceAgreementView.setOnClickListener(null);
        serviceAgreementView = null;

        systemPermissionView.setOnClickListener(null);
        systemPermissionView = null;

        personalInfoView.setOnClickListener(null);
        personalInfoView = null;

        thirdSdkView.setOnClickListener(null);
        thirdSdkView = null;

    }
}
