/*
 * Fills each row of a list of ApplyInfo records. BaseQuickAdapter holds the list and the row
 * layout given to the constructor, and calls convert for each row it binds. convert writes the
 * plate, model, purpose and the application and usage times as labelled text. It then picks a
 * status label and colour from the numeric state.
 */
package com.cylevik.enterprise.ui.mine.apply.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.government.R;

import java.util.List;

import util.common.TimeUtils;

public class ApplyAdapter extends BaseQuickAdapter<ApplyInfo, BaseViewHolder> {
    // 待审批=1 已取消=4 审批拒绝=2 审批通过=3
    private final static int STATUS_WAIT = 1;
    private final static int STATUS_CANCLE = 4;
    private final static int STATUS_REFUSE = 2;
    private final static int STATUS_PASS = 3;

    public ApplyAdapter(int layoutResId, @Nullable List<ApplyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyInfo item) {
        helper.setText(R.id.tv_car_no, "车牌: " + item.getCarNo());
        helper.setText(R.id.tv_car_model, "车型: " + item.getCarModelName());
        helper.setText(R.id.tv_car_use, "车辆用途: " + item.getPurpose());
        helper.setText(R.id.tv_apply_time, "申请时间: " + TimeUtils.formatDateTime(item.getApplyTime()));
        helper.setText(R.id.tv_start_time, "起始时间: " + TimeUtils.formatDate(item.getApplyUseStartTime()));
        helper.setText(R.id.tv_end_time, "结束时间: " + TimeUtils.formatDate(item.getApplyUseEndTime()));

        // Each branch sets a label and a colour resource; for example, state 2 shows 审批拒绝 in
        // _E72828. A state matching none of the four codes leaves tv_status's text and colour as
        // they were before this call.
        TextView tv_state = helper.getView(R.id.tv_status);
        if (item.getState() == STATUS_WAIT) {
            tv_state.setText("待审批");
            tv_state.setTextColor(mContext.getResources().getColor(R.color._F7B500));
        } else if (item.getState() == STATUS_REFUSE) {
            tv_state.setText("审批拒绝");
            tv_state.setTextColor(mContext.getResources().getColor(R.color._E72828));
        } else if (item.getState() == STATUS_PASS) {
            tv_state.setText("审批通过");
            tv_state.setTextColor(mContext.getResources().getColor(R.color._006DD8));
        } else if (item.getState() == STATUS_CANCLE) {
            helper.setText(R.id.tv_status, "已经取消");
            tv_state.setText("已取消");
            // The cancelled colour comes from the com.cylevik.http module's R class, not from this
            // app's resources.
            tv_state.setTextColor(mContext.getResources().getColor(com.cylevik.http.R.color._000000));
        }
    }

}
