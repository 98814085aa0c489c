/*
 * Shows one use-car application and lets the approver approve or refuse it. start puts the
 * application id into the intent. initScreen reads the id back, attaches the injected
 * ApplyDetailPresenter and requests the details, and showApplyInfo fills the text views from the
 * result. The confirm and cancel buttons send the decision through the base class's presenter. On
 * onApprovalSuccess the screen closes and posts an ApprovalEvent on the default EventBus.
 */
package com.cylevik.enterprise.ui.mine.approval;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import contract.ApplyDetailContract;

import contract.ApplyUpdateContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.enterprise.model.event.ApprovalEvent;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyDetailPresenter;
import com.cylevik.enterprise.ui.mine.approval.presenter.ApplyUpdatePresenter;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import util.common.TimeUtils;
import util.common.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: UseCar Approval
 */
public class ApprovalActivity extends BaseActivity<ApplyUpdatePresenter>
        implements ApplyUpdateContract.ApplyUpdateView, ApplyDetailContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.et_approval_content)
    EditText etApprovalContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_destination)
    TextView tvDestination;

    /**
     * This presenter is injected separately from the base-class presenter and only loads the
     * details; approve and refuse go through presenter.
     */
    @Inject
    ApplyDetailPresenter applyPresenter;
    private ApplyInfo applyInfo;
    private String approvalId;

    /**
     * Stores approvalId under the "approvalId" extra, the same key readIntent reads back.
     */
    public static void start(Context context, String approvalId) {
        Intent starter = new Intent(context, ApprovalActivity.class);
        starter.putExtra("approvalId", approvalId);
        context.startActivity(starter);
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectApprovalActivity(this);
    }

    @Override
    protected void initScreen() {
        // The id must be read before loadApplyDetail sends it. The length watcher is independent
        // of the request.
        readIntent();
        loadApplyDetail();
        watchContentLength();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent, approvalId stays null, and that null is what gets requested and later
        // submitted.
        if (intent != null) {
            approvalId = intent.getStringExtra("approvalId");
        }
    }

    private void loadApplyDetail() {
        // attachView must come first, because the presenter's callbacks call view methods. This
        // activity is the view for both contracts.
        applyPresenter.attachView(this);
        applyPresenter.loadApplyDetail(approvalId);
    }

    private void bindApplyInfo() {
        // Reached only through showApplyInfo, which sets applyInfo first. Fields are concatenated
        // exactly as returned, so a null shows as the text null. Only the destination is checked
        // and trimmed: for example, " 北京 " becomes "目的地: 北京", and null or empty gives "目的地: " with
        // nothing after it.
        tvName.setText("申请人: " + applyInfo.getCarUserName());
        tvNum.setText("手机号: " + applyInfo.getCarUserPhone());
        tvApplyTime.setText("申请时间: " + TimeUtils.formatDateTime(applyInfo.getApplyTime()));
        tvVehicle.setText("车型: " + applyInfo.getCarModelName());
        tvPlateNumber.setText("车牌: " + applyInfo.getCarNo());
        tvStartTime.setText("起始时间: " + TimeUtils.formatDate(applyInfo.getApplyUseStartTime()));
        tvEndTime.setText("结束时间: " + TimeUtils.formatDate(applyInfo.getApplyUseEndTime()));
        tvPurpose.setText("车辆用途: " + applyInfo.getPurpose());
        tvReason.setText("申请原因: " + applyInfo.getApplyReason());
        if (!TextUtils.isEmpty(applyInfo.getDestination())) {
            tvDestination.setText("目的地: " + applyInfo.getDestination().trim());
        } else {
            tvDestination.setText("目的地: ");
        }
    }

    @Override
    public void showApplyInfo(ApplyInfo info) {
        applyInfo = info;
        bindApplyInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    public void initViews() {
        titleView.setText("用车审批");
    }

    @Override
    public void onApprovalSuccess() {
        // finish only schedules the activity to close, so the ApprovalEvent is still posted;
        // subscribers on the default bus receive it.
        finish();
        EventBus.getDefault().post(new ApprovalEvent());
    }

    /**
     * Both buttons send the id the screen was opened with, so they do not wait for showApplyInfo.
     * 3 approves and 2 refuses, matching ApplyAdapter's codes. The typed text is sent as the
     * reason and may be empty.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancle})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm: // 审批通过
                presenter.updateApply(etApprovalContent.getText().toString(), 3, approvalId);
                break;
            case R.id.tv_cancle: // 审批拒绝
                presenter.updateApply(etApprovalContent.getText().toString(), 2, approvalId);
                break;
            default:
                break;
        }
    }

    private void watchContentLength() {
        etApprovalContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length is exactly 30, for example on typing the
                // 30th character or deleting from 31 back to 30. This watcher does not cut or
                // block longer text.
                if (s.length() == 30) {
                    ToastUtils.show("长度30汉字以内");
                }
            }
        });
    }

}
