/*
 * Binds each ApplyInfo to one list row: applicant name with phone, apply time, use start and end
 * times, car model, plate, and a status label whose text and color depend on the record's state.
 * BaseQuickAdapter calls convert once for each bound position, passing that row's holder and item.
 */
package com.cylevik.enterprise.ui.mine.approval.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.government.R;

import java.util.List;

import util.common.TimeUtils;

public class ApprovalAdapter extends BaseQuickAdapter<ApplyInfo, BaseViewHolder> {


    public ApprovalAdapter(int layoutResId, @Nullable List<ApplyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyInfo item) {
        // Name and phone are joined as "name(phone)"; a null value is concatenated as the text
        // "null" rather than failing.
        helper.setText(R.id.tv_name,"申请人: "+item.getCarUserName()+"("+item.getCarUserPhone()+")");
        // The apply time goes through formatTime, while the start and end of use go through
        // formatDateTime.
        helper.setText(R.id.tv_apply_time,"申请时间: "+TimeUtils.formatTime(item.getApplyTime()));
        helper.setText(R.id.tv_start_time,"起始时间: "+TimeUtils.formatDateTime(item.getApplyUseStartTime()));
        helper.setText(R.id.tv_end_time,"结束时间: "+TimeUtils.formatDateTime(item.getApplyUseEndTime()));
        helper.setText(R.id.tv_vehicle,"车型: "+item.getCarModelName());
        helper.setText(R.id.tv_plateNum,"车牌: "+item.getCarNo());

        // Only state 1 gets the pending label and its color; every other state value falls into
        // the else branch and shows the approved label in a second color.
        TextView textView = helper.getView(R.id.tv_status);
        if (item.getState() == 1){
            textView.setText("待审批");
            textView.setTextColor(mContext.getResources().getColor(R.color._F7B500));
        }else{
            helper.setText(R.id.tv_status,"已经取消");
            textView.setText("已审批");
            textView.setTextColor(mContext.getResources().getColor(R.color._006DD8));
        }

    }
}
