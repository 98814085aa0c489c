/*
 * Binds each VehicleRecordBean to one list row. A row shows the plate, the user, a formatted start
 * time, an end time that appears only when one exists, and the usage duration. The adapter base
 * class calls convert once for each row it shows, with helper already holding that row's views.
 */
package com.cylevik.enterprise.ui.mine.vehiclerecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylevik.enterprise.model.bean.VehicleRecordBean;
import com.cylevik.enterprise.widget.datepicker.DateUtils;
import com.cylevik.government.R;

import java.util.List;

import util.common.TimeUtils;

public class VehicleRecordAdapter  extends BaseQuickAdapter<VehicleRecordBean, BaseViewHolder> {

    private Context context;

    public VehicleRecordAdapter(int layoutResId, @Nullable List<VehicleRecordBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final VehicleRecordBean item) {
        helper.setText(R.id.tv_car_no,"车牌: " + item.getCarNo());
        helper.setText(R.id.tv_user, "使用人: " + item.getSubName());
        // The start time is formatted from the numeric getter, not the string one, with a
        // year-month-day and hour:minute pattern.
        helper.setText(R.id.tv_start_time, "开始时间: " +  DateUtils.format(item.getStartTimeLong(), "yyyy年MM月dd日  HH:mm")  );
        TextView textView = helper.getView(R.id.tv_end_time);
        // TextUtils.isEmpty treats both null and "" as empty, so an open record shows no end-time
        // row. Rows are recycled, so setting VISIBLE here is required; otherwise a row hidden for
        // an earlier record would stay hidden.
        if (!TextUtils.isEmpty(item.getEntTime())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("结束时间: " +  DateUtils.format(item.getEntTimeLong(), "yyyy年MM月dd日  HH:mm")  );

        } else {
            textView.setVisibility(View.GONE);
        }
        // The duration text comes from getDrivingTime through TimeUtils.formatDuration, not from
        // the difference between start and end.
        helper.setText(R.id.tv_use_time, "用车时长: " + TimeUtils.formatDuration(item.getDrivingTime()));
    }
}
