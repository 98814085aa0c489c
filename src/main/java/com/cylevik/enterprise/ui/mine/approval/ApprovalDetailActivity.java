/*
 * Shows one car-use application read-only. start() puts the approval id into an Intent, and
 * initEventAndData reads it back and asks the injected ApplyDetailPresenter to load that
 * application. The presenter then calls back showApplyInfo with the result, which fills the bound
 * text views. Rendering relies on the views being bound and on the presenter from initInjector
 * being in place.
 */
package com.cylevik.enterprise.ui.mine.approval;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyDetailPresenter;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import contract.ApplyDetailContract;
import util.common.TimeUtils;

/**
 * @Description: 审批详情页
 */

public class ApprovalDetailActivity extends BaseActivity<ApplyDetailPresenter>
        implements ApplyDetailContract.ApprovalView {


    @BindView(R.id.tv_apply_opinions)
    TextView tvApplyOpinions;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_vehicle)
    TextView tvVehicle;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_approval_name)
    TextView tvApprovalName;
    @BindView(R.id.tv_approval_opinions)
    TextView tvApprovalOpinions;
    @BindView(R.id.tv_approval_time)
    TextView tvApprovalTime;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    @BindView(R.id.tv_destination)
    TextView tvDestination;

    /**
     * Set only from the launching Intent; if the extra is absent it stays null, and that null is
     * still passed to loadApplyDetail.
     */
    private String approvalId;
    /**
     * Holds the last result delivered by the presenter, which the private no-argument
     * showApplyInfo reads, so it must be assigned before rendering.
     */
    private ApplyInfo applyInfo;

    /**
     * The "approvalId" key here must match the one read in readApprovalIdFromIntent.
     */
    public static void start(Context context, String approvalId) {
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("approvalId", approvalId);
        context.startActivity(intent);
    }

    private void readApprovalIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            approvalId = intent.getStringExtra("approvalId");
        }
    }



    @Override
    public void initViews() {
        titleView.setText("审批详情");
    }

    @Override
    protected void initEventAndData() {
        // The id has to be read before loading, otherwise loadApplyDetail receives null.
        readApprovalIdFromIntent();
        loadApprovalDetail();
    }

    @Override
    protected void initInjector() {
        // Builds a component tied to this activity and to the app-wide component; its inject call
        // fills the presenter field that loadApprovalDetail uses.
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent()).build()
                .injectApprovalDetailActivity(this);
    }

    private void loadApprovalDetail() {
        presenter.loadApplyDetail(approvalId);
    }



    @Override
    public void showApplyInfo(ApplyInfo applyInfo) {
        // Stored first because the private overload takes no argument and reads the field.
        this.applyInfo = applyInfo;
        showApplyInfo();
    }

    private void showApplyInfo() {
        tvName.setText("申请人: " + applyInfo.getCarUserName());
        tvNum.setText("手机号: " + applyInfo.getCarUserPhone());
        // The apply time is formatted twice: here beside the applicant and again for tvSubmitTime
        // below.
        tvApplyTime.setText("申请时间: " + TimeUtils.formatTime(applyInfo.getApplyTime()));
        tvVehicle.setText("车型: " + applyInfo.getCarModelName());
        tvPlateNumber.setText("车牌: " + applyInfo.getCarNo());
        // Use start and end times go through formatUseTime, a different formatter from the one
        // used for the apply and approve timestamps.
        tvStartTime.setText("起始时间: " + TimeUtils.formatUseTime(applyInfo.getApplyUseStartTime()));
        tvEndTime.setText("结束时间: " + TimeUtils.formatUseTime(applyInfo.getApplyUseEndTime()));
        tvPurpose.setText("车辆用途: " + applyInfo.getPurpose());
        tvReason.setText("申请原因: " + applyInfo.getApplyReason());
        tvApprovalOpinions.setText("审批意见: " + applyInfo.getRemark());
        // A null or empty destination leaves only the label; otherwise surrounding whitespace is
        // trimmed, so " Park " shows as "目的地: Park".
        if (!TextUtils.isEmpty(applyInfo.getDestination())) {
            tvDestination.setText("目的地: " + applyInfo.getDestination().trim());
        } else {
            tvDestination.setText("目的地: ");
        }
        tvApprovalName.setText(applyInfo.getCarApproverName());
        tvApplyName.setText(applyInfo.getCarUserName());
        tvSubmitTime.setText("提交于: " + TimeUtils.formatTime(applyInfo.getApplyTime()));
        // Only states 3 and 2 write an approve time, labelled agreed (同意于) or not agreed (不同意于);
        // any other state leaves tvApprovalTime as the layout set it.
        if (applyInfo.getState() == 3) {
            tvApprovalTime.setText("同意于: " + TimeUtils.formatTime(applyInfo.getApproveTime()));
        } else if (applyInfo.getState() == 2) {
            tvApprovalTime.setText("不同意于: " + TimeUtils.formatTime(applyInfo.getApproveTime()));
        }
        // The bottom block is made visible for every state except 1; nothing here hides it again,
        // so its starting visibility comes from the layout.
        if (applyInfo.getState() != 1) {
            lineBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Does nothing, since no method in this class triggers an approval.
     */
    @Override
    public void onApprovalSuccess() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_detail;
    }
}
