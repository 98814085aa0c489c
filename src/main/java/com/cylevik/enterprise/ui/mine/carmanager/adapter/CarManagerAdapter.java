/*
 * Renders one rented-car row of a list from a RentCarManageBean. It shows the model name, plate,
 * side image and optional battery line. It also registers the two row buttons as child clicks so
 * the host screen can react to them.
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
import com.cylevik.enterprise.model.bean.RentCarManageBean;
import com.cylevik.government.R;

import java.text.DecimalFormat;
import java.util.List;

public class CarManagerAdapter extends BaseQuickAdapter<RentCarManageBean, BaseViewHolder> {

    private Context context;

    public CarManagerAdapter(int layoutResId, @Nullable List<RentCarManageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RentCarManageBean item) {
        helper.setText(R.id.tv_name, item.getModelName());
        helper.setText(R.id.tv_plate_number, item.getVehiclePlateId());
        // These child-click registrations route taps on the trace and trajectory areas to the
        // adapter's item-child click listener set by the host.
        helper.addOnClickListener(R.id.car_trace_ll);
        helper.addOnClickListener(R.id.trajectory_query_ll);
        LinearLayout lineMileage = helper.getView(R.id.line_mileage);
        ProgressBar proGroup = helper.getView(R.id.pro_group);
        // Rows are recycled, so both branches must set visibility explicitly. Otherwise a row
        // without cached box data could keep another car's mileage line visible.
        if (!item.getTboxCache()) {
            lineMileage.setVisibility(View.GONE);
        } else {
            lineMileage.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("###################.###########");
            // intValue truncates, so 123.9 km becomes progress 123, while the label keeps the full
            // value, e.g. "80%/123.9km".
            proGroup.setProgress(item.getUsableKm().intValue());
            helper.setText(R.id.tv_mileage, item.getRealtimeSoc() + "%/" + item.getUsableKm() + "km");
        }


        ImageView carImage = helper.getView(R.id.car_image);
        ImageLoader.getInstance().loadUrlWithPlaceholder(context, item.getSideFigure(), carImage, context.getResources().getDrawable(R.mipmap.default_nocar));
    }
}
