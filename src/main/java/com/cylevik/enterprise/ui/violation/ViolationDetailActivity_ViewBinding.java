/*
 * Binds `ViolationDetailActivity`'s text-view fields to views in its layout and routes clicks on
 * the change-name view to `onViewClicked`. `unbind` reverses this by nulling every field and
 * detaching the click listener, and it may be called only once.
 */
package com.cylevik.enterprise.ui.violation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class ViolationDetailActivity_ViewBinding implements Unbinder {

    private ViolationDetailActivity activity;

    /**
     * Kept so `unbind` can remove the click listener after the activity's own field has been
     * cleared.
     */
    private View changeNameView;

    @UiThread
    public ViolationDetailActivity_ViewBinding(ViolationDetailActivity activity) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ViolationDetailActivity_ViewBinding(ViolationDetailActivity activity, View view) {
        this.activity = activity;


        // `findRequiredViewAsType` throws when the id is missing or the view has another type, so
        // a layout change fails here rather than later with a null field.
        activity.mTime = Utils.findRequiredViewAsType(view, R.id.violation_time, "field 'mTime'", TextView.class);
        activity.mStatus = Utils.findRequiredViewAsType(view, R.id.violation_status, "field 'mStatus'", TextView.class);
        activity.mCarNumber = Utils.findRequiredViewAsType(view, R.id.violation_car_number, "field 'mCarNumber'", TextView.class);
        activity.mSubname = Utils.findRequiredViewAsType(view, R.id.violation_subname, "field 'mSubname'", TextView.class);
        activity.mContent = Utils.findRequiredViewAsType(view, R.id.violation_content, "field 'mContent'", TextView.class);
        activity.mAddress = Utils.findRequiredViewAsType(view, R.id.violation_address, "field 'mAddress'", TextView.class);
        activity.mMoney = Utils.findRequiredViewAsType(view, R.id.violation_money, "field 'mMoney'", TextView.class);
        activity.mScore = Utils.findRequiredViewAsType(view, R.id.violation_score, "field 'mScore'", TextView.class);
        activity.mPhone = Utils.findRequiredViewAsType(view, R.id.violation_phone, "field 'mPhone'", TextView.class);
        // Looked up as a plain view first because the same view serves both as a field and as the
        // click target.
        View view1 = Utils.findRequiredView(view, R.id.change_name, "field 'mChangeName' and method 'onViewClicked'");
        activity.mChangeName = Utils.castView(view1, R.id.change_name, "field 'mChangeName'", TextView.class);
        this.changeNameView = view1;
        // `DebouncingOnClickListener` ignores clicks that arrive before the previous one has been
        // processed, which keeps a double tap from opening the picker twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViolationDetailActivity target = activity;
        // A null `activity` marks bindings already cleared, so a second `unbind` fails fast
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTime = null;
        target.mStatus = null;
        target.mCarNumber = null;
        target.mSubname = null;
        target.mContent = null;
        target.mAddress = null;
        target.mMoney = null;
        target.mScore = null;
        target.mPhone = null;
        target.mChangeName = null;

        // Detaching the listener drops its reference to the activity, so the view no longer holds
        // it.
        changeNameView.setOnClickListener(null);
        changeNameView = null;
    }
}
