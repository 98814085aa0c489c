/*
 * Binds the car-trace screen's map and its seven image and text views into CarTraceActivity
 * fields, and clears them again. The constructor looks up each view by resource id in a source
 * view and stores it on the target. unbind nulls every field and forgets the target, so a binding
 * can be cleared once only. A second unbind throws.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cylevik.government.R;

public class CarTraceActivity_ViewBinding implements Unbinder {
    private CarTraceActivity target;

    @UiThread
    public CarTraceActivity_ViewBinding(CarTraceActivity target) {
        // With no source given, the activity window's decor view is searched, so all bound ids
        // must live in the activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarTraceActivity_ViewBinding(CarTraceActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated class; the quoted field name is only used to
        // describe the failure.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.refreshIv = Utils.findRequiredViewAsType(source, R.id.refresh_iv, "field 'refreshIv'", ImageView.class);
        target.carIv = Utils.findRequiredViewAsType(source, R.id.car_iv, "field 'carIv'", ImageView.class);
        target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
        target.onlineStateTv = Utils.findRequiredViewAsType(source, R.id.online_state_tv, "field 'onlineStateTv'", TextView.class);
        target.curPositionTv = Utils.findRequiredViewAsType(source, R.id.cur_position_tv, "field 'curPositionTv'", TextView.class);
        target.latestDataTv = Utils.findRequiredViewAsType(source, R.id.latest_data_tv, "field 'latestDataTv'", TextView.class);
        target.refreshDataTv = Utils.findRequiredViewAsType(source, R.id.refresh_data_tv, "field 'refreshDataTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarTraceActivity target = this.target;
        // Setting target to null before clearing fields marks this binding as spent, so a repeated
        // unbind fails here instead of touching the activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.refreshIv = null;
        target.carIv = null;
        target.carNoTv = null;
        target.onlineStateTv = null;
        target.curPositionTv = null;
        target.latestDataTv = null;
        target.refreshDataTv = null;
    }
}
