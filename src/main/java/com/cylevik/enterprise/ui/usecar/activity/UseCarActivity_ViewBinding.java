/*
 * Binds UseCarActivity's six view fields from its layout and sends confirm and cancel clicks to
 * onViewClicked. The constructor finds each view by id and casts it to the field's type. The two
 * clickable views are kept so unbind can detach their listeners. unbind nulls every field and may
 * run only once, since a second call throws.
 */
package com.cylevik.enterprise.ui.usecar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevik.enterprise.widget.BatteryView;
import com.cylevik.government.R;

public class UseCarActivity_ViewBinding implements Unbinder {
  private UseCarActivity target;

  /**
   * Held only so unbind can remove the click listeners from these two views.
   */
  private View confirmView;
  private View cancelView;

  @UiThread
  public UseCarActivity_ViewBinding(UseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarActivity_ViewBinding(final UseCarActivity target, View source) {
    this.target = target;

    View view;
    target.ivCarIamge = Utils.findRequiredViewAsType(source, R.id.iv_car_iamge, "field 'ivCarIamge'", ImageView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tvElectric'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // Both listeners go to the same onViewClicked, which switches on the tv_confirm and tv_cancle
    // ids. Debouncing drops a quick repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.battery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'battery'", BatteryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCarActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarIamge = null;
    target.tvElectric = null;
    target.tvConfirm = null;
    target.tvCancle = null;
    target.tvCarNo = null;
    target.battery = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
