/*
 * Binds VehicleRecordActivity's views. The constructor fills six activity fields from source, and
 * only iv_close gets a click listener, which calls onViewClicked to clear the search text and so
 * trigger a reload through the text watcher. Views used only as fields are found and type-checked
 * in one findRequiredViewAsType call, which throws with the description if the id is missing or
 * has the wrong type. unbind nulls the fields, removes the single listener and may run only once;
 * a second call throws.
 */
package com.cylevik.enterprise.ui.mine.vehiclerecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.government.R;

public class VehicleRecordActivity_ViewBinding implements Unbinder {

    private VehicleRecordActivity target;

    /**
     * Kept only so unbind can remove iv_close's listener.
     */
    private View ivCloseView;

    @UiThread
    public VehicleRecordActivity_ViewBinding(VehicleRecordActivity target) {
        // Binds against the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleRecordActivity_ViewBinding(final VehicleRecordActivity target, View source) {
        this.target = target;

        View view;
        target.etSearchNo = Utils.findRequiredViewAsType(source, R.id.et_search_no, "field 'etSearchNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener drops repeat taps until the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.linearSearchArea = Utils.findRequiredViewAsType(source, R.id.linear_search_area, "field 'linearSearchArea'", RelativeLayout.class);
        target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleRecordActivity target = this.target;
        // A second unbind throws here before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchNo = null;
        target.ivClose = null;
        target.linearSearchArea = null;
        target.recyclerRv = null;
        target.refresh = null;
        target.ivSearch = null;

        // Removing the listener drops the view's reference to the activity that the anonymous
        // listener holds.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
