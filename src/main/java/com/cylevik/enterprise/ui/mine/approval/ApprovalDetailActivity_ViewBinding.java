/*
 * Connects ApprovalDetailActivity's annotated view fields to views in its layout and later
 * releases them. Construction looks up each id under a root view, and Butter Knife throws if an id
 * is missing or has the wrong type. unbind sets every field and the stored target back to null, so
 * the activity no longer references those views.
 */
package com.cylevik.enterprise.ui.mine.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class ApprovalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a repeated call.
   */
  private ApprovalDetailActivity target;

  @UiThread
  public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target, View source) {
    this.target = target;

    // The description string goes into the exception message when a lookup fails, naming the field
    // that could not be bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tvVehicle'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvApprovalName = Utils.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'tvApprovalName'", TextView.class);
    target.tvApprovalOpinions = Utils.findRequiredViewAsType(source, R.id.tv_approval_opinions, "field 'tvApprovalOpinions'", TextView.class);
    target.tvApprovalTime = Utils.findRequiredViewAsType(source, R.id.tv_approval_time, "field 'tvApprovalTime'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyOpinions = Utils.findRequiredViewAsType(source, R.id.tv_apply_opinions, "field 'tvApplyOpinions'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    // line_bottom is checked against LinearLayout to match the field type, so a different view
    // class at that id fails the binding.
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalDetailActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are cleared, showApplyInfo would dereference null views, so it must not run
    // once unbind has been called.
    target.tvName = null;
    target.tvStatus = null;
    target.tvNum = null;
    target.tvApplyTime = null;
    target.tvVehicle = null;
    target.tvPlateNumber = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPurpose = null;
    target.tvReason = null;
    target.tvApprovalName = null;
    target.tvApprovalOpinions = null;
    target.tvApprovalTime = null;
    target.tvApplyName = null;
    target.tvApplyOpinions = null;
    target.tvSubmitTime = null;
    target.lineBottom = null;
    target.tvDestination = null;
  }
}
