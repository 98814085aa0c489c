/*
 * Connects ControlActivity's view fields and click handling to the views in its layout. The
 * constructor finds each view by id, casts it to the field's type and assigns it on the target.
 * Views that also trigger onViewClicked are kept in private fields so unbind can remove their
 * listeners later. Every listener goes to the single target.onViewClicked, which must tell the
 * controls apart by view id. unbind clears all of this and may run only once, because a second
 * call throws.
 */
package com.cylevik.enterprise.ui.usecar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cylevik.enterprise.widget.AlwaysMarqueeTextView;
import com.cylevik.government.R;

public class ControlActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  private ControlActivity target;

  /**
   * Each View field below holds a view that carries a click listener, kept only so unbind can
   * detach it. Plain bindings such as mTip or mMapView have no entry here.
   */
  private View bluetoothView;
  private View bluetoothStatusView;
  private View openDoorView;
  private View openDoorLayoutView;
  private View closeDoorView;
  private View closeDoorLayoutView;
  private View returnCarView;
  private View singleReturnCarView;
  private View returnCarLayoutView;
  private View locationView;
  private View locationCarView;

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or the
    // required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or has the
    // wrong type.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", AlwaysMarqueeTextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.car_distance, "field 'mDistance'", TextView.class);
    target.mPower = Utils.findRequiredViewAsType(source, R.id.car_power, "field 'mPower'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mName'", TextView.class);
    target.mUseTime = Utils.findRequiredViewAsType(source, R.id.car_use_time, "field 'mUseTime'", TextView.class);
    // For a view that is both a field and a click source, the untyped lookup comes first. The same
    // View can then be cast into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_bluetooth, "field 'mBluetooth' and method 'onViewClicked'");
    target.mBluetooth = Utils.castView(view, R.id.iv_bluetooth, "field 'mBluetooth'", ImageView.class);
    bluetoothView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth_status, "field 'mStatus' and method 'onViewClicked'");
    target.mStatus = Utils.castView(view, R.id.bluetooth_status, "field 'mStatus'", TextView.class);
    bluetoothStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_door, "field 'mopenDoor' and method 'onViewClicked'");
    target.mopenDoor = Utils.castView(view, R.id.open_door, "field 'mopenDoor'", ImageView.class);
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_door_layout, "field 'mOpenDoorLayout' and method 'onViewClicked'");
    target.mOpenDoorLayout = Utils.castView(view, R.id.open_door_layout, "field 'mOpenDoorLayout'", LinearLayout.class);
    openDoorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_door, "field 'mCloseDoor' and method 'onViewClicked'");
    target.mCloseDoor = Utils.castView(view, R.id.close_door, "field 'mCloseDoor'", ImageView.class);
    closeDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_door_layout, "field 'mCloseDoorLayout' and method 'onViewClicked'");
    target.mCloseDoorLayout = Utils.castView(view, R.id.close_door_layout, "field 'mCloseDoorLayout'", LinearLayout.class);
    closeDoorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_car, "field 'mReturnCar' and method 'onViewClicked'");
    target.mReturnCar = Utils.castView(view, R.id.return_car, "field 'mReturnCar'", ImageView.class);
    returnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id return_car_ is distinct from return_car and feeds mSingleReturnCar. Both return
    // controls exist, and both route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.return_car_, "field 'mSingleReturnCar' and method 'onViewClicked'");
    target.mSingleReturnCar = Utils.castView(view, R.id.return_car_, "field 'mSingleReturnCar'", ImageView.class);
    singleReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_car_layout, "field 'mReturnCarLayout' and method 'onViewClicked'");
    target.mReturnCarLayout = Utils.castView(view, R.id.return_car_layout, "field 'mReturnCarLayout'", LinearLayout.class);
    returnCarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map and the control layout are plain field bindings with no listener, so unbind only
    // nulls them.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", LinearLayout.class);
    // location and location_car have no field on the activity. Only their click handling matters,
    // so the looked-up View goes straight into the holder field.
    locationView = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
    locationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    locationCarView = Utils.findRequiredView(source, R.id.location_car, "method 'onViewClicked'");
    locationCarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlActivity target = this.target;
    // target is read into a local and the field cleared before anything else, so a second unbind
    // hits this guard instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding ends.
    target.mTip = null;
    target.mDistance = null;
    target.mPower = null;
    target.mName = null;
    target.mUseTime = null;
    target.mBluetooth = null;
    target.mStatus = null;
    target.mopenDoor = null;
    target.mOpenDoorLayout = null;
    target.mCloseDoor = null;
    target.mCloseDoorLayout = null;
    target.mReturnCar = null;
    target.mSingleReturnCar = null;
    target.mReturnCarLayout = null;
    target.mMapView = null;
    target.mControlLayout = null;

    // The anonymous listeners capture target. Clearing each listener before dropping the view
    // reference cuts the views' path back to the activity.
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    bluetoothStatusView.setOnClickListener(null);
    bluetoothStatusView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
    openDoorLayoutView.setOnClickListener(null);
    openDoorLayoutView = null;
    closeDoorView.setOnClickListener(null);
    closeDoorView = null;
    closeDoorLayoutView.setOnClickListener(null);
    closeDoorLayoutView = null;
    returnCarView.setOnClickListener(null);
    returnCarView = null;
    singleReturnCarView.setOnClickListener(null);
    singleReturnCarView = null;
    returnCarLayoutView.setOnClickListener(null);
    returnCarLayoutView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    locationCarView.setOnClickListener(null);
    locationCarView = null;
  }
}
