/*
 * Renders one owned-car row from an OwnCarManageBean in the same layout as the rented-car list. It
 * sets name, plate from getCarNo, side image and, when isTboxCache is true, a progress bar plus a
 * "SOC%/km" label. Trace and trajectory areas are registered for child-click handling.
 */
package com.cylevik.enterprise.ui.mine.carmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylevik.enterprise.manager.ImageLoader;
import com.cylevik.enterprise.model.bean.OwnCarManageBean;
import com.cylevik.government.R;

import java.text.DecimalFormat;
import java.util.List;

public class OwnCarManagerAdapter extends BaseQuickAdapter<OwnCarManageBean, BaseViewHolder> {

    private Context context;
    public OwnCarManagerAdapter(int layoutResId, @Nullable List<OwnCarManageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OwnCarManageBean item) {
        helper.setText(R.id.tv_name, item.getModelName());
        helper.setText(R.id.tv_plate_number, item.getCarNo());
        helper.addOnClickListener(R.id.car_trace_ll);
        helper.addOnClickListener(R.id.trajectory_query_ll);
        LinearLayout lineMileage = helper.getView(R.id.line_mileage);
        ProgressBar proGroup = helper.getView(R.id.pro_group);
        // Visibility is reset on every bind because row views are reused between cars.
        if (!item.isTboxCache()) {
            lineMileage.setVisibility(View.GONE);
        } else {
            lineMileage.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("###################.###########");
            // Progress takes the usable range directly, so a bar max set in the layout determines
            // how full, e.g., 150 km looks.
            proGroup.setProgress(item.getUsableKmBySOC());
            helper.setText(R.id.tv_mileage, item.getDbc_SOC() + "%/" + item.getUsableKmBySOC() + "km");
        }


        ImageView carImage = helper.getView(R.id.car_image);
        // The default_nocar drawable is shown as the placeholder for the car image.
        ImageLoader.getInstance().loadUrlWithPlaceholder(context, item.getCarSideImg(), carImage, context.getResources().getDrawable(R.mipmap.default_nocar));
    }
}
