/*
 * Shows one car-use application, fetched by id, and lets the applicant cancel it while it awaits
 * approval. launch passes the id. initScreen reads it and asks ApplyDetailPresenter for the
 * record, which comes back through showApplyInfo, is stored in applyInfo and is drawn by
 * showDetail. The cancel row opens a confirm dialog whose positive button asks the presenter to
 * set the application to state 4. onApprovalSuccess then posts a CancleEvent on the default
 * EventBus and closes the screen.
 */
package com.cylevik.enterprise.ui.mine.apply;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import util.common.TimeUtils;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.enterprise.model.event.CancleEvent;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyDetailPresenter;
import com.cylevik.enterprise.widget.dialog.AppDialogFragment;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import preference.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import contract.ApplyDetailContract;

/**
 * 用车申请
 */
public class ApplyDetailActivity extends BaseActivity<ApplyDetailPresenter> implements ApplyDetailContract.View {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_approval_name)
    TextView tvApprovalName;
    @BindView(R.id.tv_approval_opinions)
    TextView tvApprovalOpinions;
    @BindView(R.id.relative_approval)
    LinearLayout relativeApproval;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_approval_time)
    TextView tvApprovalTime;
    @BindView(R.id.relative_apply)
    LinearLayout relativeApply;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    @BindView(R.id.tv_apply_opinions)
    TextView tvApplyOpinions;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    
    
    private String applyId;
    
    /**
     * Set only by showApplyInfo; showDetail and the cancel dialog read it.
     */
    private ApplyInfo applyInfo;
    
    public static void launch(Context context, String applyId) {
        Intent intent = new Intent(context, ApplyDetailActivity.class);
        intent.putExtra("applyId", applyId);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_detail;
    }
    
    @Override
    protected void initScreen() {
        // The id must be read before the request, because requestDetail passes it unchanged;
        // getStringExtra yields null if the extra was absent.
        readIntentExtras();
        requestDetail();
    }
    
    private void readIntentExtras() {
        Intent intentExtras = getIntent();
        if (intentExtras != null) {
            applyId = intentExtras.getStringExtra("applyId");
        }
    }
    
    @Override
    public void initViews() {
        titleView.setText("申请详情");
    }
    
    
    private void showDetail() {
        // The applicant name comes from the stored 'nickName' preference, not from applyInfo; the
        // record's user name goes to tvApplyName instead.
        tvName.setText("申请人: " + PreferenceHelper.getInstance().getString("nickName"));
        tvApplyTime.setText("申请时间: " + TimeUtils.formatDateTime(applyInfo.getApplyTime()));
        tvVehicle.setText("车型: " + applyInfo.getCarModelName());
        tvPlateNumber.setText("车牌: " + applyInfo.getCarNo());
        tvStartTime.setText("起始时间: " + TimeUtils.formatDate(applyInfo.getApplyUseStartTime()));
        tvEndTime.setText("结束时间: " + TimeUtils.formatDate(applyInfo.getApplyUseEndTime()));
        tvPurpose.setText("车辆用途: " + applyInfo.getPurpose());
        tvReason.setText("申请原因: " + applyInfo.getApplyReason());
        tvApprovalOpinions.setText("审批意见: " + applyInfo.getRemark());
        tvApprovalName.setText(applyInfo.getCarApproverName());
        tvApplyName.setText(applyInfo.getCarUserName());
        // A null or empty destination still shows the label with nothing after it; otherwise
        // surrounding spaces are trimmed.
        if (!TextUtils.isEmpty(applyInfo.getDestination())) {
            tvDestination.setText("目的地: " + applyInfo.getDestination().trim());
        } else {
            tvDestination.setText("目的地: ");
        }
        // The submit time and the apply time both format getApplyTime with date and time.
        tvSubmitTime.setText("提交于: " + TimeUtils.formatDateTime(applyInfo.getApplyTime()));
        // State codes drive the status row. 1 is pending, with the cancel button shown and the
        // approval block hidden. 2 is refused and 3 is approved, both with the approval block and
        // time shown. 4 is cancelled, with the block hidden. Any other value leaves the status
        // text, colour and visibility as they were.
        if (applyInfo.getState() == 1) {
            tvStatus.setText("待审批");
            tvStatus.setTextColor(activity.getResources().getColor(R.color._F7B500));
            tvCancle.setVisibility(View.VISIBLE);
            relativeApproval.setVisibility(View.GONE);
            
        } else if (applyInfo.getState() == 2) {
            relativeApproval.setVisibility(View.VISIBLE);
            tvStatus.setText("审批拒绝");
            tvStatus.setTextColor(activity.getResources().getColor(R.color._E72828));
            // Refusal and approval share tvApprovalTime and differ only in the prefix and the
            // status colour.
            tvApprovalTime.setText("不同意于: " + TimeUtils.formatDateTime(applyInfo.getApproveTime()));
        } else if (applyInfo.getState() == 3) {
            relativeApproval.setVisibility(View.VISIBLE);
            tvStatus.setText("审批通过");
            tvStatus.setTextColor(activity.getResources().getColor(R.color._006DD8));
            tvApprovalTime.setText("同意于: " + TimeUtils.formatDateTime(applyInfo.getApproveTime()));
        } else if (applyInfo.getState() == 4) {
            relativeApproval.setVisibility(View.GONE);
            tvStatus.setText("已取消");
            tvStatus.setTextColor(activity.getResources().getColor(com.cylevik.http.R.color._000000));
        }
    }
    
    /**
     * 取消对话框
     */
    private void showCancelDialog() {
        AppDialogFragment fragment = AppDialogFragment.newInstance();
        fragment.setTitle("温馨提示");
        fragment.setMessage("是否取消用车申请");
        fragment.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty remark with state 4 marks the application cancelled; success comes back
                // through onApprovalSuccess.
                presenter.updateApply("", 4, applyInfo.getId());
            }
        });
        // The negative button has an empty handler and sends no request.
        fragment.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            
            }
        });
        // The tag 'appDialog' identifies this fragment in the support fragment manager.
        fragment.show(getSupportFragmentManager(), "appDialog");
    }
    
    @Override
    public void showApplyInfo(ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
        showDetail();
    }
    
    
    /**
     * Only one view is bound, so the handler needs no view id.
     */
    @OnClick(R.id.tv_cancle)
    public void onViewClicked() {
        showCancelDialog();
    }
    
    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder().
                activityModule(new ActivityModule(this)).
                appComponent(App.getInstance().getAppComponent()).
                build().injectApplyDetailActivity(this);
    }
    
    @Override
    public void onApprovalSuccess() {
        // Posted before finishing, so CancleEvent subscribers are told of the cancel; the screen
        // then closes.
        EventBus.getDefault().post(new CancleEvent());
        finish();
    }
    
    private void requestDetail() {
        presenter.loadApplyDetail(applyId);
    }
}
