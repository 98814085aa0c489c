/*
 * Connects an ApplyDetailActivity to its layout: the constructor looks up twenty views by id under
 * a root view, writes them into the activity's fields, and wires clicks on the tv_cancle view to
 * the activity's onViewClicked. unbind reverses this by clearing the fields and the click
 * listener. It may run only once per binding object, because it drops its target and throws on a
 * second call.
 */
package com.cylevik.enterprise.ui.mine.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ApplyDetailActivity target;
  /**
   * Kept only so unbind can remove the click listener installed on the tv_cancle view.
   */
  private View cancleView;

  @UiThread
  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in its window when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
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
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    // This view both fills tvCancle and receives a click listener, so it is fetched once untyped,
    // then cast, then stored in cancleView.
    View view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.relativeApproval = Utils.findRequiredViewAsType(source, R.id.relative_approval, "field 'relativeApproval'", LinearLayout.class);
    target.relativeApply = Utils.findRequiredViewAsType(source, R.id.relative_apply, "field 'relativeApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field first, so a second unbind call hits the
    // null check and throws instead of clearing again.
    ApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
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
    target.tvCancle = null;
    target.tvDestination = null;
    target.relativeApproval = null;
    target.relativeApply = null;

    // Removing the listener releases the anonymous class, which holds a reference to target.
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
