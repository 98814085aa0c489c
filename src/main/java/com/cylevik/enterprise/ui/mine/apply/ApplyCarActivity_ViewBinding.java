/*
 * Connects ApplyCarActivity's annotated fields and its click handler to the layout views, and
 * undoes that link again. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. It stores each view on the activity and gives the confirm button and the
 * three frame rows a listener that forwards to onViewClicked. Those four views are also kept here.
 * unbind may run once; it clears every field it set and detaches the four listeners.
 */
package com.cylevik.enterprise.ui.mine.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class ApplyCarActivity_ViewBinding implements Unbinder {
    private ApplyCarActivity target;
    
    /**
     * Kept only so unbind can detach their listeners after the activity fields are cleared.
     */
    private View viewTvConfirm;
    private View viewFrameStart;
    private View viewFrameEnd;
    private View viewFrameUse;
    
    @UiThread
    public ApplyCarActivity_ViewBinding(ApplyCarActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public ApplyCarActivity_ViewBinding(final ApplyCarActivity target, View source) {
        this.target = target;
        
        View view;
        // Each lookup throws with the quoted field description if the id is absent or the view has
        // another type, so a layout change fails at bind time rather than on first use.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tvVehicle'", TextView.class);
        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvStTime = Utils.findRequiredViewAsType(source, R.id.tv_st_time, "field 'tvStTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvCarUse = Utils.findRequiredViewAsType(source, R.id.tv_car_use, "field 'tvCarUse'", TextView.class);
        target.tvVehicleUse = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_use, "field 'tvVehicleUse'", TextView.class);
        target.etApprovalContent = Utils.findRequiredViewAsType(source, R.id.et_approval_content, "field 'etApprovalContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a quick double tap on confirm submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three frame rows share onViewClicked with confirm; the handler tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.frame_start, "field 'frameStart' and method 'onViewClicked'");
        target.frameStart = Utils.castView(view, R.id.frame_start, "field 'frameStart'", FrameLayout.class);
        viewFrameStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_end, "field 'frameEnd' and method 'onViewClicked'");
        target.frameEnd = Utils.castView(view, R.id.frame_end, "field 'frameEnd'", FrameLayout.class);
        viewFrameEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_use, "field 'frameUse' and method 'onViewClicked'");
        target.frameUse = Utils.castView(view, R.id.frame_use, "field 'frameUse'", FrameLayout.class);
        viewFrameUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etDestination gets no listener; it is only read when confirm is tapped.
        target.etDestination = Utils.findRequiredViewAsType(source, R.id.et_destination, "field 'etDestination'", EditText.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ApplyCarActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // The activity fields are set to null so the activity no longer holds the views after
        // unbind.
        target.tvName = null;
        target.tvVehicle = null;
        target.tvPlateNumber = null;
        target.tvAddress = null;
        target.tvStTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvCarUse = null;
        target.tvVehicleUse = null;
        target.etApprovalContent = null;
        target.tvConfirm = null;
        target.frameStart = null;
        target.frameEnd = null;
        target.frameUse = null;
        target.etDestination = null;
        
        // Listeners are removed from the kept views so they stop referencing target.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewFrameStart.setOnClickListener(null);
        viewFrameStart = null;
        viewFrameEnd.setOnClickListener(null);
        viewFrameEnd = null;
        viewFrameUse.setOnClickListener(null);
        viewFrameUse = null;
    }
}
